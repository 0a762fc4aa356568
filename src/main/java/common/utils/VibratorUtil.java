/*
 * Static helpers that fetch the system Vibrator from a Context on every call and run either one
 * fixed-length vibration or a wait/vibrate timing pattern.
 */
package common.utils;

import android.content.Context;
import android.os.Vibrator;

public class VibratorUtil {

    /**
     * 震动milliseconds毫秒
     */
    public static void vibrate3(Context context, long milliseconds) {
        Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vib.vibrate(milliseconds);
    }


    /**
     * 等待timings[0]毫秒，震动timings[1]毫秒，等待timings[2]毫秒，震动timings[3]毫秒，
     * 从下标repeat处开始重复，-1表示不重复
     */
    public static void vibrate2(Context context, long[] timings, int repeat) {
        Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vib.vibrate(timings, repeat);
    }

}
