/*
 * Ignores clicks that arrive within MIN_CLICK_DELAY_TIME milliseconds of the last accepted click
 * on this instance. Accepted clicks go to onNoDoubleClick, which subclasses override.
 */
package co.cymebex.mian.model;

import android.view.View;

/**防重复点击
 */
public class NoDoubleClickListener implements View.OnClickListener {

    public static final int MIN_CLICK_DELAY_TIME = 1000;

    private double lastClickTime = 0;

    @Override
    public void onClick(View view) {
        double currentTime = System.currentTimeMillis();
        // The comparison is strictly greater: a click exactly 1000 ms later is dropped, one 1001
        // ms later passes.
        if ((currentTime - lastClickTime) > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(view);
        }
    }

    public void onNoDoubleClick(View v) {
        //Do something when click.
    }

}
