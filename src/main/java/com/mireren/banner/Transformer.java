package com.mireren.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page animations of the banner. Default is the plain slide: pages keep their normal size,
 * opacity and position.
 */
public class Transformer implements ViewPager.PageTransformer {

    public static final Transformer Default = new Transformer();

    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(1f);
        page.setScaleX(1f);
        page.setScaleY(1f);
        page.setTranslationX(0f);
    }
}
