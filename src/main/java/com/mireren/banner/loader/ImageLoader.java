package com.mireren.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Puts one banner picture (path as given to the banner) into the page's image view.
 */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
