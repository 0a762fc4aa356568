/*
 * Response model whose data carries one share entry: a title, body text, an image and the link to
 * share.
 */
package co.cymebex.mian.ui.map.bean;

import com.mireren.bean.BaseModel;

/**
 * What a page shares: title, text, picture and link.
 */
public class ShareDate extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Holds the same four fields as MeBean.DataBean.SharelistBean, but the two are separate
     * classes and not interchangeable.
     */
    public static class DataBean {

        private String title;
        private String content;
        private String img;
        /**
         * The link itself; title, content and img describe it.
         */
        private String share_url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }
    }
}
