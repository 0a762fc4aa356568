package co.cymebex.mian.bean;

import co.cymebex.mian.ui.userpost.bean.PostItem;
import com.mireren.bean.BaseModel;
import java.util.List;

/**
 * The home page's chosen posts.
 */
public class ZantuPostIndexModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * A chosen post of the home page; a row of the home post list.
         */
        public static class ListBean extends PostItem {
        }
    }
}
