package com.mireren.photoselector.entity;

import java.io.Serializable;

/**
 * One picked image or video: its file path, its MIME type (e.g. "image/jpeg", "video/mp4"), its
 * length in milliseconds (videos), whether it is selected and its place in the selection.
 */
public class LocalMedia implements Serializable {

    private String path;
    private String pictureType;
    private long duration;
    private boolean checked;
    private int position;

    public LocalMedia() {
    }

    public LocalMedia(String path, String pictureType, long duration) {
        this.path = path;
        this.pictureType = pictureType;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPictureType() {
        return pictureType;
    }

    public void setPictureType(String pictureType) {
        this.pictureType = pictureType;
    }

    public long getDuration() {
        return duration;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
