package com.mireren.photoselector.widget.longimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Interface for image decoding classes.
 */
public interface ImageDecoder {

    /**
     * Decode an image to a Bitmap.
     */
    Bitmap decode(Context context, Uri uri) throws Exception;

}
