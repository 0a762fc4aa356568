/*
 * Holds the parsed response for a new car's pictures. The top-level model carries a DataBean, and
 * its appearance list holds one ImageInfo per picture with its image string and size. The classes
 * only store values and have no logic, and any field the parser leaves unset stays null.
 */
package co.cymebex.mian.ui.newcar.bean;

import com.mireren.bean.BaseModel;
import java.util.List;

/**
 * The pictures of a new car with their sizes.
 */
public class CarinfoImg extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ImageInfo> appearance;

        public List<ImageInfo> getAppearance() {
            return appearance;
        }

        public void setAppearance(List<ImageInfo> appearance) {
            this.appearance = appearance;
        }

        public static class ImageInfo {

            private String img;
            /**
             * Width and height are kept as strings, so a caller that needs numbers must parse them
             * and handle null or non-numeric text itself.
             */
            private String width;
            private String height;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getWidth() {
                return width;
            }

            public void setWidth(String width) {
                this.width = width;
            }

            public String getHeight() {
                return height;
            }

            public void setHeight(String height) {
                this.height = height;
            }
        }
    }
}
