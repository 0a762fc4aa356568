/*
 * Holds a list of rule entries under data.rule_list, each with a numeric id, a title and an image
 * value. It is reached by getData().getRule_list(), which is null until set.
 */
package co.cymebex.mian.ui.uservip.bean;

import com.mireren.bean.BaseModel;
import java.util.List;

/**
 * The questions and rules of the member rights page.
 */
public class VipInterest extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<RuleListBean> rule_list;

        public List<RuleListBean> getRule_list() {
            return rule_list;
        }

        public void setRule_list(List<RuleListBean> rule_list) {
            this.rule_list = rule_list;
        }

        public static class RuleListBean {

            /**
             * An int rather than a String like the other ids in this package, so an unset id reads
             * 0, not null, and cannot be told apart from a real 0.
             */
            private int id;
            private String title;
            private String img;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }
    }
}
