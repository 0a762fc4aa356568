/*
 * Wraps a response whose data holds a list of ListBean entries, each an id and a name. Callers
 * reach them through getData and then getList.
 */
package co.cymebex.mian.ui.shop.bean;

import com.mireren.bean.BaseModel;
import java.util.List;

/**
 * The goods classes of the store.
 */
public class GoodClassModel extends BaseModel {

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

        public static class ListBean {

            /**
             * A boxed Integer, unlike the int ids elsewhere, so it is null when never set.
             * Assigning that null to an int unboxes it and throws a NullPointerException, so check
             * it first.
             */
            private Integer id;
            private String name;

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
