/*
 * Response model whose data holds the list of brand entries, each with an int pbid, a name and an
 * image string.
 */
package co.cymebex.mian.ui.newcar.bean;

import com.mireren.bean.BaseModel;
import java.util.List;

/**
 * The car brands of the new car page.
 */
public class CarStyle extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until set, not an empty list.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * An int, so an entry without one reads as 0.
             */
            private int pbid;
            private String name;
            /**
             * Image held as a single string.
             */
            private String img;

            public int getPbid() {
                return pbid;
            }

            public void setPbid(int pbid) {
                this.pbid = pbid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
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
