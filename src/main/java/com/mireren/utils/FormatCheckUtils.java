/*
 * Validates phone numbers, passwords, six-digit codes, email addresses, licence plates and ID
 * numbers with precompiled regular expressions. It also formats 11-character phone numbers into
 * 3-4-4 groups. Every check returns false for null instead of throwing. The 18-digit ID check adds
 * a weighted checksum on top of the pattern.
 */
package com.mireren.utils;

import java.util.regex.Pattern;

/**
 * 输入格式检查
 */
public class FormatCheckUtils {

    /**
     * Anchored with ^ and $, and used with matches(), so the whole string must fit:
     * "+8613812345678" fails.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,16}$");
    private static final Pattern AUTH_CODE = Pattern.compile("^\\d{6}$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    private static final Pattern CAR_NUMBER = Pattern.compile("^[\u4e00-\u9fa5][A-Z][A-Z0-9]{5,6}$");
    private static final Pattern ID_15 = Pattern.compile("^\\d{15}$");
    private static final Pattern ID_18 = Pattern.compile("^\\d{17}[0-9Xx]$");
    /**
     * One weight for each of the first 17 digits. The check-code table is indexed by the weighted
     * sum modulo 11.
     */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 手机号：11位，1开头，第二位3-9
     */
    public static boolean isPhoneLegal(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    /**
     * 密码：6-16位数字、英文
     */
    public static boolean isPw(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    /**
     * 6位数字（支付密码、邀请码）
     */
    public static boolean isAuthCode(String code) {
        return code != null && AUTH_CODE.matcher(code).matches();
    }

    /**
     * 车牌号：省份简称 + 字母 + 5位（新能源6位）字母数字，如 京A12345
     */
    public static boolean isCarNumbre(String number) {
        // Uppercasing first lets lower-case input such as 京a12345 pass.
        return number != null && CAR_NUMBER.matcher(number.toUpperCase()).matches();
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    /**
     * 身份证号：15位数字，或18位（末位校验码按 GB 11643 计算，X 不分大小写）
     */
    public static boolean isIDcard(String id) {
        if (id == null) {
            return false;
        }
        // Fifteen-digit numbers are accepted on the pattern alone, with no checksum.
        if (ID_15.matcher(id).matches()) {
            return true;
        }
        if (!ID_18.matcher(id).matches()) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // The pattern already guarantees the first 17 characters are digits, so subtracting
            // '0' gives 0 to 9.
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // A weighted sum of 200 gives 200 % 11 = 2, which selects 'X', so the last character must
        // be X or x.
        return ID_CHECK_CODES[sum % 11] == Character.toUpperCase(id.charAt(17));
    }

    public static boolean isIdNumber(String id) {
        return isIDcard(id);
    }

    /**
     * 手机号按 3-4-4 用空格分开，如 138 1234 5678；不是11位时原样返回
     */
    public static String getFormatPhoneNumber(String phone) {
        return formatPhone(phone, " ");
    }

    /**
     * 手机号按 3-4-4 用横线分开，如 138-1234-5678
     */
    public static String getFormatPhoneNumberLine(String phone) {
        return formatPhone(phone, "-");
    }

    private static String formatPhone(String phone, String separator) {
        if (phone == null) {
            return "";
        }
        // Only the length is checked, so any 11-character string is split into groups.
        if (phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + separator + phone.substring(3, 7) + separator + phone.substring(7);
    }
}
