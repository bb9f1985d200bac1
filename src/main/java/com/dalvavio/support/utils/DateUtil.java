package com.dalvavio.support.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date formatting in the device's time zone.
 */
public class DateUtil {

    public static final String FORMAT_SHORT = "yyyy-MM-dd";
    public static final String FORMAT_HHmm = "HH:mm";

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    public static String getNow(String pattern) {
        return format(new Date(), pattern);
    }

    /**
     * @return the current hour of the day, 0-23
     */
    public static int getHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }
}
