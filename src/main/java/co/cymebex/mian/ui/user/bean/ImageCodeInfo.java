package co.cymebex.mian.ui.user.bean;

/**
 * The picture captcha: img is the address of its image.
 */
public class ImageCodeInfo {

    private String img;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
