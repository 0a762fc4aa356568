package com.mireren.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;

/**
 * Rules that the order, login and booking screens rest on: money arithmetic, the phone, password
 * and ID card checks, and the dates sent for a rescue booking.
 */
public class UtilRulesTest {

    @Test
    public void moneyIsComputedInDecimalAndRoundedHalfUp() {
        assertEquals(0.3, BigDecimalUtil.add(0.1, 0.2, 2), 0);
        assertEquals(1.02, BigDecimalUtil.sub(1.015, 0.0, 2), 0);
        assertEquals(3.34, BigDecimalUtil.mul(1.112, 3, 2), 0);
        assertEquals(3.33, BigDecimalUtil.div(10, 3, 2), 0);
        assertEquals("12.50", BigDecimalUtil.format(12.5));
        assertEquals("0.00", BigDecimalUtil.format(0.0));
    }

    @Test
    public void divisionByZeroGivesZero() {
        assertEquals(0, BigDecimalUtil.div(5, 0, 2), 0);
    }

    @Test
    public void phonePasswordAndCodeRules() {
        assertTrue(FormatCheckUtils.isPhoneLegal("13812345678"));
        assertFalse(FormatCheckUtils.isPhoneLegal("12812345678"));
        assertFalse(FormatCheckUtils.isPhoneLegal("138 1234 5678"));
        assertFalse(FormatCheckUtils.isPhoneLegal("1381234567"));
        assertTrue(FormatCheckUtils.isPw("abc123"));
        assertFalse(FormatCheckUtils.isPw("abc12"));
        assertFalse(FormatCheckUtils.isPw("abc 123"));
        assertTrue(FormatCheckUtils.isAuthCode("123456"));
        assertFalse(FormatCheckUtils.isAuthCode("12345a"));
        assertEquals("138 1234 5678", FormatCheckUtils.getFormatPhoneNumber("13812345678"));
        assertEquals("138-1234-5678", FormatCheckUtils.getFormatPhoneNumberLine("13812345678"));
    }

    @Test
    public void idCardCheckDigitIsVerified() {
        assertTrue(FormatCheckUtils.isIDcard("11010519491231002X"));
        assertTrue(FormatCheckUtils.isIdNumber("11010519491231002x"));
        assertFalse(FormatCheckUtils.isIDcard("110105194912310021"));
        assertTrue(FormatCheckUtils.isIDcard("110105491231002"));
        assertFalse(FormatCheckUtils.isIDcard("1101051949123100"));
    }

    @Test
    public void rescueBookingDates() {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        String today = day.format(calendar.getTime());
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        String tomorrow = day.format(calendar.getTime());
        calendar.add(Calendar.DAY_OF_MONTH, 1);

        assertEquals(today, DateUtil.getMyDate("紧急"));
        assertEquals(today, DateUtil.getMyDate("今天"));
        assertEquals(tomorrow, DateUtil.getMyDate("明天"));
        assertEquals(5, DateUtil.getSevendate().size());
        assertEquals(day.format(calendar.getTime()), DateUtil.getSevendate().get(0));
        assertEquals("2024-05-06", DateUtil.getMyDate("2024-05-06"));
        assertEquals("09:00", DateUtil.getMyTimeBegin("09:00--12:00"));
        assertEquals("12:00", DateUtil.getMyTimeEnd("09:00--12:00"));
        assertEquals("05-06 09:30", DateUtil.getStringByFormat("2024-05-06 09:30:00", "MM-dd HH:mm"));
    }
}
