/*
 * Computes a picture's display size: the width becomes the show width and the height follows the
 * source aspect ratio.
 */
package com.mireren.utils;

/**
 * 图片按显示宽度等比缩放后的大小
 */
public class PictureSize {

    private final int scaleWidth;
    private final int scaleHeight;

    private PictureSize(int scaleWidth, int scaleHeight) {
        this.scaleWidth = scaleWidth;
        this.scaleHeight = scaleHeight;
    }

    /**
     * 宽缩放到 showWidth，高按原图比例；原图宽高未知时按正方形
     */
    public static PictureSize caculatePictureSize(int height, int width, int showWidth) {
        if (width <= 0 || height <= 0) {
            return new PictureSize(showWidth, showWidth);
        }
        // The long product avoids int overflow before the division; e.g. height 600, width 800,
        // showWidth 400 gives 600 * 400 / 800 = 300.
        return new PictureSize(showWidth, (int) ((long) height * showWidth / width));
    }

    public int getScaleWidth() {
        return scaleWidth;
    }

    public int getScaleHeight() {
        return scaleHeight;
    }
}
