/*
 * Picks one of four wash icon drawables uniformly at random, using a single shared Random.
 */
package co.cymebex.mian.utils;

import java.util.Random;

import co.cymebex.R;

/**
 * 洗车项目没有专门的图标时随机给一个
 */
public class RandomCreateUtils {

    private static final int[] ICONS = {R.drawable.util_wash_icon_1, R.drawable.util_wash_icon_2,
            R.drawable.util_wash_icon_3, R.drawable.util_wash_icon_4};
    private static final Random RANDOM = new Random();

    public static int getRandomIcon() {
        // nextInt(length) returns 0 to 3, which is always a valid index.
        return ICONS[RANDOM.nextInt(ICONS.length)];
    }
}
