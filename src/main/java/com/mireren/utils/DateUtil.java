/*
 * Converts between date strings, Date objects and second or millisecond timestamps, and builds the
 * option lists for a date and time-slot picker. Each helper creates its own SimpleDateFormat
 * through format(), so no formatter instance is shared between calls or threads. The parsing
 * helpers catch exceptions and return a neutral value (null, "", 0 or the input itself) instead of
 * throwing.
 */
package com.mireren.utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 日期工具，服务器时间格式为 yyyy-MM-dd HH:mm:ss
 */
public class DateUtil {

    public static final String FORMAT_DATE = "yyyy-MM-dd";
    public static final String FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    /**
     * A new formatter is made on each call. Locale.CHINA fixes the locale used for formatting and
     * parsing.
     */
    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA);
    }

    /**
     * 当前时间的秒数（请求参数 time）
     */
    public static long getTime() {
        // Integer division drops the milliseconds: a clock value of 1999 ms gives 1.
        return System.currentTimeMillis() / 1000;
    }

    public static String getCurrentDate(String pattern) {
        return format(pattern).format(new Date());
    }

    public static String getDateToString(long millis, String pattern) {
        return format(pattern).format(new Date(millis));
    }

    public static Date getDateByFormat(String date, String pattern) {
        // Any failure, including a null or malformed string, yields null. getStringByFormat and
        // getMyDate use that null to move on to their next case.
        try {
            return format(pattern).parse(date);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 把服务器时间（yyyy-MM-dd HH:mm:ss，或只有日期）换成 pattern 的格式，解析不了时原样返回
     */
    public static String getStringByFormat(String date, String pattern) {
        if (date == null) {
            return "";
        }
        // Tries the full date-time pattern first and falls back to date only. If neither parses,
        // the input is returned unchanged rather than "".
        Date d = getDateByFormat(date, FORMAT_DATE_TIME);
        if (d == null) {
            d = getDateByFormat(date, FORMAT_DATE);
        }
        return d == null ? date : format(pattern).format(d);
    }

    public static String getStringByFormat(Date date, String pattern) {
        return date == null ? "" : format(pattern).format(date);
    }

    /**
     * 日期转秒级时间戳字符串，解析不了时返回空串
     */
    public static String date2TimeStamp(String date, String pattern) {
        try {
            // Divides milliseconds by 1000 to get seconds. An unparseable date or a wrong pattern
            // produces "".
            return String.valueOf(format(pattern).parse(date).getTime() / 1000);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 日期转毫秒时间戳，解析不了时返回0
     */
    public static long date2TimeStampLong(String date, String pattern) {
        try {
            // Unlike date2TimeStamp, this keeps milliseconds and uses 0 as the failure value.
            return format(pattern).parse(date).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 秒级时间戳字符串转日期
     */
    public static String timeStamp2Date(String seconds, String pattern) {
        try {
            // The input is in seconds, so it is multiplied by 1000: "1" gives one second past the
            // epoch. Null, blank or non-numeric text gives "".
            return format(pattern).format(new Date(Long.parseLong(seconds.trim()) * 1000));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 今天、明天之后的五天（后天起），格式 yyyy-MM-dd
     */
    public static List<String> getSevendate() {
        List<String> dates = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        // Starts two days ahead, so the list runs from the day after tomorrow to six days out:
        // five entries, with today and tomorrow left out.
        calendar.add(Calendar.DAY_OF_MONTH, 2);
        for (int i = 0; i < 5; i++) {
            dates.add(format(FORMAT_DATE).format(calendar.getTime()));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return dates;
    }

    /**
     * 选择的日期（"紧急"、"今天"、"明天"或 yyyy-MM-dd）转成 yyyy-MM-dd
     */
    public static String getMyDate(String date) {
        Calendar calendar = Calendar.getInstance();
        // "明天" moves to tomorrow. "紧急", "今天", null, or anything that is not a yyyy-MM-dd date
        // falls through to today. A parseable date string is returned unchanged.
        if ("明天".equals(date)) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        } else if (!"紧急".equals(date) && !"今天".equals(date) && getDateByFormat(date, FORMAT_DATE) != null) {
            return date;
        }
        return format(FORMAT_DATE).format(calendar.getTime());
    }

    /**
     * 时间段"09:00--12:00"的开始时间
     */
    public static String getMyTimeBegin(String time) {
        // Without a "--" separator, the whole string is returned trimmed. A null time throws.
        return time.split("--")[0].trim();
    }

    /**
     * 时间段"09:00--12:00"的结束时间
     */
    public static String getMyTimeEnd(String time) {
        String[] parts = time.split("--");
        // Because the last part is taken, input without "--" returns the same value as
        // getMyTimeBegin.
        return parts[parts.length - 1].trim();
    }
}
