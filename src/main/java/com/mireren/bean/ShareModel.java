/*
 * Plain data holder: each field has a plain getter and setter with no checks.
 */
package com.mireren.bean;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * What a share shows: title, text, link, picture address and an optional local picture.
 */
public class ShareModel implements Serializable {

    private String title;
    private String content;
    private String url;
    private String imgurl;
    /**
     * Transient, so Java serialization leaves it out. After a round trip the bitmap is null and
     * only imgurl is left to find the picture.
     */
    private transient Bitmap bitmap;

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
