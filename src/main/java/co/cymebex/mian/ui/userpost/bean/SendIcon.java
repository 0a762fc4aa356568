/*
 * Carries the image data for the floating send button: a DataBean with a list of PostIconBean
 * entries, each holding one img string.
 */
package co.cymebex.mian.ui.userpost.bean;

import com.mireren.bean.BaseModel;
import java.util.List;

/**
 * The icon of the floating send button.
 */
public class SendIcon extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A list, not a single value, so callers pick an entry themselves; it is null until set
         * and can be empty.
         */
        private List<PostIconBean> post_icon;

        public List<PostIconBean> getPost_icon() {
            return post_icon;
        }

        public void setPost_icon(List<PostIconBean> post_icon) {
            this.post_icon = post_icon;
        }

        public static class PostIconBean {

            private String img;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }
    }
}
