package co.cymebex.mian.bean;

/**
 * A picked picture or video: type "1" is the add tile, "2" a video (vurl), otherwise a picture (url).
 */
public class MediaDate {

    private String type;
    private String url;
    private String vurl;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVurl() {
        return vurl;
    }

    public void setVurl(String vurl) {
        this.vurl = vurl;
    }
}
