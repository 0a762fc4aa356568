/*
 * Wraps the user's reading history as a DataBean holding a list of PostItem rows, the same shape
 * as the sent and top post models, with accessors that store and return references unchanged.
 */
package co.cymebex.mian.ui.userpost.bean;

import com.mireren.bean.BaseModel;
import java.util.List;

/**
 * The posts the user read (浏览足迹).
 */
public class PostTrackModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<PostItem> list;

        public List<PostItem> getList() {
            return list;
        }

        public void setList(List<PostItem> list) {
            this.list = list;
        }
    }
}
