/*
 * Loads images into ImageViews with Glide. Every public method passes through load() with one of
 * four crop modes, an optional placeholder that also serves as the error image, and a corner
 * radius used only in rounded mode. The public methods differ only in these settings, so many are
 * interchangeable, such as the several post and home variants that all use the default placeholder
 * with center crop. The tint variants first set a color filter on the view, then load without a
 * placeholder or transform. A call with a null view or context, or with a finishing or destroyed
 * Activity, does nothing.
 */
package com.mireren.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

import co.cymebex.R;

/**
 * 图片加载（Glide）。各方法的区别只在占位图、裁剪方式和着色。
 */
public class PImageLoaderUtils {

    /**
     * Crop modes handed to load(). Any value that matches none of the switch cases is treated like
     * CROP_NONE.
     */
    private static final int CROP_CENTER = 0;
    private static final int CROP_NONE = 1;
    private static final int CROP_CIRCLE = 2;
    private static final int CROP_ROUND = 3;

    private static PImageLoaderUtils instance;

    public static synchronized PImageLoaderUtils getInstance() {
        if (instance == null) {
            instance = new PImageLoaderUtils();
        }
        return instance;
    }

    /**
     * 网络图片（或资源 id、文件），灰色占位，居中裁剪
     */
    public void displayIMG(Object url, ImageView imageView, Context context) {
        // The model can be anything Glide accepts, such as a URL string, a resource id or a File.
        load(url, imageView, context, placeholder(context), CROP_CENTER, 0);
    }

    public void displayIMGLocal(int resId, ImageView imageView, Context context) {
        // No placeholder and no transform, so a local drawable is laid out only by the view's
        // scale type.
        load(resId, imageView, context, null, CROP_NONE, 0);
    }

    public void displayIMGLocalFile(File file, ImageView imageView, Context context) {
        // File images get center crop but no placeholder, so nothing is shown until decoding
        // finishes.
        load(file, imageView, context, null, CROP_CENTER, 0);
    }

    public void displayIMGNoCenterGroup(Object url, ImageView imageView, Context context) {
        load(url, imageView, context, placeholder(context), CROP_NONE, 0);
    }

    public void displayIMGNoCenterGroupTransparency(Object url, ImageView imageView, Context context) {
        // A transparent placeholder keeps whatever is behind the view visible while loading and
        // after a failure.
        load(url, imageView, context, transparent(), CROP_NONE, 0);
    }

    public void displayIMGNoDefaultBg(Object url, ImageView imageView, Context context) {
        // A null placeholder means these options set neither a placeholder nor an error image.
        load(url, imageView, context, null, CROP_CENTER, 0);
    }

    public void displayIMGNoDefaultNoCenterGroupBg(Object url, ImageView imageView, Context context) {
        load(url, imageView, context, null, CROP_NONE, 0);
    }

    /**
     * 放在有底色的位置上的图（图标、视频首帧），不要占位图，不裁剪
     */
    public void displayIMGONBG(Object url, ImageView imageView, Context context) {
        load(url, imageView, context, null, CROP_NONE, 0);
    }

    public void displayIMGTransparency(Object url, ImageView imageView, Context context) {
        load(url, imageView, context, transparent(), CROP_CENTER, 0);
    }

    public void displayIMGTransparencyDefaultIcon(Object url, ImageView imageView, Context context) {
        // Same settings as displayIMGNoCenterGroupTransparency.
        load(url, imageView, context, transparent(), CROP_NONE, 0);
    }

    /**
     * 已获得的权益图标：黄色
     */
    public void displayIMGYellow(Object url, ImageView imageView, Context context) {
        // The yellow, gray and white variants differ only in the color resource passed to tint().
        tint(url, imageView, context, R.color.util_tint_yellow);
    }

    /**
     * 未获得的权益图标：灰色
     */
    public void displayIMGGray(Object url, ImageView imageView, Context context) {
        tint(url, imageView, context, R.color.util_tint_gray);
    }

    public void displayIMGWhite(Object url, ImageView imageView, Context context) {
        tint(url, imageView, context, R.color.util_tint_white);
    }

    public void displaycenterCrop(Object url, ImageView imageView, Context context) {
        load(url, imageView, context, placeholder(context), CROP_CENTER, 0);
    }

    public void displayRadius(Object url, ImageView imageView, Context context) {
        // The 5 dp radius is converted on each call, giving 10 px at density 2, and is applied
        // after center crop.
        load(url, imageView, context, placeholder(context), CROP_ROUND, DeviceUtils.dp2px(context, 5));
    }

    public void displayHome(Object url, ImageView imageView, Context context) {
        load(url, imageView, context, placeholder(context), CROP_CENTER, 0);
    }

    public void displayHomeBanner(Object url, ImageView imageView, Context context) {
        load(url, imageView, context, placeholder(context), CROP_ROUND, DeviceUtils.dp2px(context, 5));
    }

    public void displayIntergralAdv(Object url, ImageView imageView, Context context) {
        load(url, imageView, context, placeholder(context), CROP_CENTER, 0);
    }

    public void displayCoupon(Object url, ImageView imageView, Context context) {
        // Both coupon variants use identical settings: a transparent placeholder and no transform.
        load(url, imageView, context, transparent(), CROP_NONE, 0);
    }

    public void displayCoupon_two(Object url, ImageView imageView, Context context) {
        load(url, imageView, context, transparent(), CROP_NONE, 0);
    }

    public void displayPost(Object url, ImageView imageView, Context context) {
        load(url, imageView, context, placeholder(context), CROP_CENTER, 0);
    }

    public void displayPostList(Object url, ImageView imageView, Context context) {
        load(url, imageView, context, placeholder(context), CROP_CENTER, 0);
    }

    public void displayPostJIngxuan(Object url, ImageView imageView, Context context) {
        load(url, imageView, context, placeholder(context), CROP_CENTER, 0);
    }

    public void displayPostTaolun(Object url, ImageView imageView, Context context) {
        load(url, imageView, context, placeholder(context), CROP_CENTER, 0);
    }

    /**
     * 视频封面，不裁剪
     */
    public void displayPlayNoCenterCrop(Object url, ImageView imageView, Context context) {
        load(url, imageView, context, placeholder(context), CROP_NONE, 0);
    }

    /**
     * 话题头像：圆形
     */
    public void displayPostTopicHand(Object url, ImageView imageView, Context context) {
        // Circle crop cuts the image to a circle, as the avatar methods below also do.
        load(url, imageView, context, placeholder(context), CROP_CIRCLE, 0);
    }

    /**
     * 用户头像：圆形
     */
    public void setImageHead(ImageView imageView, Object url, Context context) {
        load(url, imageView, context, placeholder(context), CROP_CIRCLE, 0);
    }

    /**
     * 用户头像：圆形
     */
    public void displayuserHand(Object url, ImageView imageView, Context context) {
        load(url, imageView, context, placeholder(context), CROP_CIRCLE, 0);
    }

    private void tint(Object url, ImageView imageView, Context context, int colorRes) {
        if (imageView == null || context == null) {
            return;
        }
        // SRC_IN keeps the image's alpha and replaces its colors with the tint. The filter is set
        // on the view itself and no load path resets it, so a reused view stays tinted until a
        // caller clears the filter.
        imageView.setColorFilter(ContextCompat.getColor(context, colorRes), PorterDuff.Mode.SRC_IN);
        load(url, imageView, context, null, CROP_NONE, 0);
    }

    private Drawable placeholder(Context context) {
        // Returns null for a null context, and load() treats null as no placeholder.
        return context == null ? null : new ColorDrawable(ContextCompat.getColor(context, R.color.util_placeholder));
    }

    private Drawable transparent() {
        // Color 0 is fully transparent. Unlike a null placeholder, it still draws something, which
        // keeps the view's area clear while loading.
        return new ColorDrawable(0);
    }

    private void load(Object model, ImageView imageView, Context context, Drawable placeholder, int crop, int radius) {
        if (imageView == null || context == null) {
            return;
        }
        // Glide.with refuses a destroyed Activity, so such calls end here without starting a
        // request.
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        RequestOptions options = new RequestOptions();
        if (placeholder != null) {
            // The same drawable serves as the error image, so a failed load looks the same as one
            // still in progress.
            options = options.placeholder(placeholder).error(placeholder);
        }
        switch (crop) {
            case CROP_CENTER:
                options = options.centerCrop();
                break;
            case CROP_CIRCLE:
                options = options.circleCrop();
                break;
            case CROP_ROUND:
                // Crops first and then rounds the corners, so the radius applies to the edges of
                // the cropped bitmap; rounding first would let the crop cut the rounded corners
                // off.
                options = options.transforms(new CenterCrop(), new RoundedCorners(radius));
                break;
            default:
                // dontTransform also stops Glide from deriving a transform from the view's scale
                // type.
                options = options.dontTransform();
                break;
        }
        // Glide.with(context) ties the request to that context's lifecycle.
        Glide.with(context).load(model).apply(options).into(imageView);
    }
}
