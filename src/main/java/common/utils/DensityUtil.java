/*
 * Multiplies dp by the display density without rounding: 3 dp at 1.5 gives 4.5.
 */
package common.utils;

import android.content.Context;

public class DensityUtil {

    public static float dp2px(int dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
