/*
 * Copies text unchanged except for each backslash-u followed by four hex digits, which becomes
 * that single char; any other backslash is kept as is.
 */
package com.mireren.utils;

/**
 * 把服务器返回中的 \\uXXXX 转义换成字符
 */
public class UnicodeUtils {

    public static String decodeUnicode(String text) {
        // Without any backslash-u there is nothing to replace, so the same string comes back.
        if (text == null || text.indexOf("\\u") < 0) {
            return text;
        }
        StringBuilder sb = new StringBuilder(text.length());
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            if (c == '\\' && i + 5 < text.length() && text.charAt(i + 1) == 'u' && isHex(text, i + 2)) {
                sb.append((char) Integer.parseInt(text.substring(i + 2, i + 6), 16));
                i += 6;
            } else {
                sb.append(c);
                i++;
            }
        }
        return sb.toString();
    }

    private static boolean isHex(String text, int start) {
        for (int i = start; i < start + 4; i++) {
            if (Character.digit(text.charAt(i), 16) < 0) {
                return false;
            }
        }
        return true;
    }
}
