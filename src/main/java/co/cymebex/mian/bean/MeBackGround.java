/*
 * Unwraps the header pictures as data.my_background_image, a list of entries holding one img
 * string each. It has the same shape as CarPhoto, but under a different key.
 */
package co.cymebex.mian.bean;

import com.mireren.bean.BaseModel;
import java.util.List;

/**
 * The header pictures of the me page.
 */
public class MeBackGround extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<MyBackgroundImageBean> my_background_image;

        /**
         * Null if never set, so check it, and its size, before taking an entry such as index 0.
         */
        public List<MyBackgroundImageBean> getMy_background_image() {
            return my_background_image;
        }

        public void setMy_background_image(List<MyBackgroundImageBean> my_background_image) {
            this.my_background_image = my_background_image;
        }

        public static class MyBackgroundImageBean {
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
