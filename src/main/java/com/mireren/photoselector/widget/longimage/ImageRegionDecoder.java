package com.mireren.photoselector.widget.longimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;

/**
 * Interface for decoding classes that decode regions of an image.
 */
public interface ImageRegionDecoder {

    /**
     * Initialise the decoder and return a point describing the dimensions of the image.
     */
    Point init(Context context, Uri uri) throws Exception;

    /**
     * Decode a region of the image with the given sample size.
     */
    Bitmap decodeRegion(Rect sRect, int sampleSize);

    /**
     * Status check: whether the decoder is ready to decode regions.
     */
    boolean isReady();

    /**
     * Clean up the decoder.
     */
    void recycle();

}
