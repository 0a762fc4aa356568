/*
 * Holds brands as a two-level tree: data is a list of letter groups, and each group keeps its own
 * list of brand entries, each with a numeric pbid, a name and an image string. Getters return the
 * stored reference itself, so a caller that edits a returned list changes this model too.
 */
package co.cymebex.mian.ui.cartype.bean;

import com.mireren.bean.BaseModel;
import java.util.List;

/**
 * All car brands, grouped by their initial letter (zimu).
 */
public class CarTypeModel extends BaseModel {

    /**
     * Null until set, so iterating it before a response fills it throws NullPointerException.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String zimu;
        private List<ListBean> list;

        public String getZimu() {
            return zimu;
        }

        public void setZimu(String zimu) {
            this.zimu = zimu;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * An int, so an entry whose pbid was never set reads 0 rather than null.
             */
            private int pbid;
            private String name;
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
