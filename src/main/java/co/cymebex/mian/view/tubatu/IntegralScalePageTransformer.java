package co.cymebex.mian.view.tubatu;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * For the store's banner cards: pages beside the current one are shrunk in height only, so the
 * cards stay side by side without gaps.
 */
public class IntegralScalePageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.88f;

    @Override
    public void transformPage(View page, float position) {
        float offset = Math.min(1f, Math.abs(position));
        page.setScaleY(1f - (1f - MIN_SCALE) * offset);
    }
}
