/*
 * Wraps lists of ThemeIndexTitle, ThemeItem and ThemeIndex entries in one DataBean carried by a
 * BaseModel subclass. Callers read the lists through getData() and the list getters.
 */
package co.cymebex.mian.bean;

import com.mireren.bean.BaseModel;
import com.mireren.bean.ThemeIndex;
import com.mireren.bean.ThemeIndexTitle;
import com.mireren.bean.ThemeItem;

import java.util.List;

public class Theme extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A static nested class, so unlike the inner entity classes in the other models it can be
     * created with new Theme.DataBean() without a Theme instance.
     */
    public static class DataBean {

        private List<ThemeIndexTitle> classify_list;

        private List<ThemeItem> list_news;

        private List<ThemeIndex> list_index_news;

        /**
         * The list getters return the stored list itself, or null if it was never set.
         */
        public List<ThemeIndexTitle> getClassify_list() {
            return classify_list;
        }

        public void setClassify_list(List<ThemeIndexTitle> classify_list) {
            this.classify_list = classify_list;
        }

        public List<ThemeItem> getList_news() {
            return list_news;
        }

        public void setList_news(List<ThemeItem> list_news) {
            this.list_news = list_news;
        }

        public List<ThemeIndex> getList_index_news() {
            return list_index_news;
        }

        public void setList_index_news(List<ThemeIndex> list_index_news) {
            this.list_index_news = list_index_news;
        }

    }
}
