package com.jalrevo.counselor.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting for pickers and requests. A fixed locale keeps the digits ASCII for the server.
 */
public class DateUtil {

    /**
     * 生日等: yyyy-MM-dd
     */
    public static String getDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * Month sent with requests: yyyy-MM
     */
    public static String getTime(Date date) {
        return new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(date);
    }

    /**
     * Month shown on screen: yyyy年MM月
     */
    public static String getTimeCn(Date date) {
        return new SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(date);
    }
}
