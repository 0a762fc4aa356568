/*
 * Throttles clicks to one per 1000 ms and hands accepted clicks to onMultiClick. lastClickTime is
 * static, so all instances share one throttle: a click on any listener blocks the others briefly.
 */
package co.cymebex.mian.model;

import android.view.View;

/**
 * 重复点击监听
 */
public abstract class OnMultiClickListener implements View.OnClickListener {
    // 两次点击按钮之间的点击间隔不能少于1000毫秒
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    public abstract void onMultiClick(View v);

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // The comparison includes equality, so a click exactly 1000 ms after the last one passes.
        if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onMultiClick(v);
        }
    }
}
