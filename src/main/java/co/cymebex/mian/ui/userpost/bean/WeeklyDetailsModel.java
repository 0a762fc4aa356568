/*
 * Holds one issue's pages as a DataBean with a list of ImgBean entries, each pairing an img string
 * with a content string; there is no page index field, so list order is the only page order kept.
 */
package co.cymebex.mian.ui.userpost.bean;

import com.mireren.bean.BaseModel;
import java.util.List;

/**
 * One weekly magazine issue: its pages, each a picture with a text.
 */
public class WeeklyDetailsModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The field, its getter and its setter are all named img, as is the String inside ImgBean,
         * so DataBean.getImg returns the list and ImgBean.getImg returns one entry's value.
         */
        private List<ImgBean> img;

        public List<ImgBean> getImg() {
            return img;
        }

        public void setImg(List<ImgBean> img) {
            this.img = img;
        }

        public static class ImgBean {

            private String img;
            private String content;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
