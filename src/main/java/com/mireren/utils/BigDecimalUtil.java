/*
 * Each operation passes its doubles through Double.toString, computes in BigDecimal and converts
 * the result back to double; only format returns text.
 */
package com.mireren.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额计算：double 先转成十进制再算，避免 0.1+0.2 这类误差；带 scale 的结果四舍五入到 scale 位小数
 */
public class BigDecimalUtil {

    /**
     * 不给位数的除法保留的小数位
     */
    private static final int DEF_DIV_SCALE = 10;

    private static BigDecimal of(double value) {
        // Going through the shortest decimal string means add(0.1, 0.2) works on 0.1 and 0.2
        // exactly and returns 0.3.
        return new BigDecimal(Double.toString(value));
    }

    private static double round(BigDecimal value, int scale) {
        // HALF_UP rounds a 5 away from zero: 2.345 at scale 2 gives 2.35, and -2.345 gives -2.35.
        return value.setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static double add(double v1, double v2) {
        return of(v1).add(of(v2)).doubleValue();
    }

    public static double add(double v1, double v2, int scale) {
        return round(of(v1).add(of(v2)), scale);
    }

    public static double sub(double v1, double v2) {
        return of(v1).subtract(of(v2)).doubleValue();
    }

    public static double sub(double v1, double v2, int scale) {
        return round(of(v1).subtract(of(v2)), scale);
    }

    public static double mul(double v1, double v2) {
        return of(v1).multiply(of(v2)).doubleValue();
    }

    public static double mul(double v1, double v2, int scale) {
        return round(of(v1).multiply(of(v2)), scale);
    }

    public static double div(double v1, double v2) {
        return div(v1, v2, DEF_DIV_SCALE);
    }

    /**
     * 除数为0时返回0
     */
    public static double div(double v1, double v2, int scale) {
        if (v2 == 0) {
            return 0;
        }
        // Example: div(10, 3) uses scale 10 and returns 3.3333333333.
        return of(v1).divide(of(v2), scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 金额显示，两位小数，如 12.5 -> "12.50"
     */
    public static String format(double value) {
        // toPlainString keeps exponent notation out: 1.0E7 comes out as "10000000.00".
        return of(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String format(String value) {
        return format(StrUtil.parseDouble(value));
    }
}
