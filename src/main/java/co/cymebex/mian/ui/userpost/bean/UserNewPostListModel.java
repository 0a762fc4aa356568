/*
 * Carries two separate PostItem lists in one DataBean, list and post, plus an is_attention string,
 * and each is set and read on its own.
 */
package co.cymebex.mian.ui.userpost.bean;

import com.mireren.bean.BaseModel;
import java.util.List;

/**
 * Posts of the followed topics (list) and expert posts (post).
 */
public class UserNewPostListModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<PostItem> list;
        /**
         * post is independent of list: either can be null or empty while the other holds rows, and
         * nothing merges them.
         */
        private List<PostItem> post;
        /**
         * A string flag at the DataBean level, separate from the is_attention field on each
         * PostItem.
         */
        private String is_attention;

        public List<PostItem> getList() {
            return list;
        }

        public void setList(List<PostItem> list) {
            this.list = list;
        }

        public List<PostItem> getPost() {
            return post;
        }

        public void setPost(List<PostItem> post) {
            this.post = post;
        }

        public String getIs_attention() {
            return is_attention;
        }

        public void setIs_attention(String is_attention) {
            this.is_attention = is_attention;
        }
    }
}
