/*
 * Converts a date shifted by a number of days into an AppointmentTime holding year, 1-based month,
 * day of month and a Monday-first weekday number, whose getters format those fields as weekday
 * names, month and day labels or a zero-padded year-month-day string. getAppointmentTime reads the
 * fields from a Calendar in the default time zone and locale; getOffsetDate applies the same shift
 * but returns the Date itself.
 */
package com.dalvavio.support.utils;

import java.util.Calendar;
import java.util.Date;

public class AppointmentTimeUtil {

    public static AppointmentTime getAppointmentTime(int offsetDays) {
        // A null date makes the offset count from the current moment.
        return getAppointmentTime(null, offsetDays);
    }

    /**
     * Plain value holder; the setters check no ranges, so a week outside 1 to 7 makes both weekday
     * getters return an empty string.
     */
    public static class AppointmentTime {
        private int month;
        private int monthDay;
        private int week;
        private String weekStr;
        private int year;

        public int getYear() {
            return year;
        }

        public void setYear(int year) {
            this.year = year;
        }

        public int getMonthDay() {
            return monthDay;
        }

        public void setMonthDay(int monthDay) {
            this.monthDay = monthDay;
        }

        public int getWeek() {
            return week;
        }

        public String getWeekStr() {
            String weekStr = "";
            switch (week) {
                case 1:
                    weekStr = "星期一";
                    break;
                case 2:
                    weekStr = "星期二";
                    break;
                case 3:
                    weekStr = "星期三";
                    break;
                case 4:
                    weekStr = "星期四";
                    break;
                case 5:
                    weekStr = "星期五";
                    break;
                case 6:
                    weekStr = "星期六";
                    break;
                case 7:
                    weekStr = "星期日";
                    break;
            }
            return weekStr;
        }

        public String getWeekStr2() {
            String weekStr = "";
            switch (week) {
                case 1:
                    weekStr = "周一";
                    break;
                case 2:
                    weekStr = "周二";
                    break;
                case 3:
                    weekStr = "周三";
                    break;
                case 4:
                    weekStr = "周四";
                    break;
                case 5:
                    weekStr = "周五";
                    break;
                case 6:
                    weekStr = "周六";
                    break;
                case 7:
                    weekStr = "周日";
                    break;
            }
            return weekStr;
        }

        public String getdateAndMonthsStr() {
            // Month and day are not padded here, unlike getAppointmentTime.
            return getMonth() + "月" + getMonthDay() + "日";
        }

        public String getAppointmentTime() {
            // Pads month and day to two digits: month 3 and day 5 come out as 03 and 05.
            return String.format("%1$d-%2$02d-%3$02d", getYear(), getMonth(), getMonthDay());
        }

        public String getdateAndMonthsStr2() {
            return getMonth() + "-" + getMonthDay();
        }

        /**
         * Produces the same text as getdateAndMonthsStr2.
         */
        public String getAppointmentDate_HM() {
            return this.getMonth() + "-" + this.getMonthDay();
        }

        public void setWeek(int week) {
            this.week = week;
        }

        public int getMonth() {
            return month;
        }

        public void setMonth(int month) {
            this.month = month;
        }

    }

    public static AppointmentTime getAppointmentTime(Date date, int offsetDays) {
        AppointmentTime appointmentTime = new AppointmentTime();
        Calendar c = Calendar.getInstance();
        if (date != null) {
            c.setTime(date);
        }
        // Adding to DAY_OF_YEAR rolls over month and year boundaries: an offset of 1 from the last
        // day of a year gives the first day of the next. Negative offsets move backwards.
        c.add(Calendar.DAY_OF_YEAR, offsetDays);
        appointmentTime.setYear(c.get(Calendar.YEAR));
        // Calendar months are 0-based, hence the +1.
        appointmentTime.setMonth(c.get(Calendar.MONTH) + 1);
        appointmentTime.setMonthDay(c.get(Calendar.DAY_OF_MONTH));

        // 判断当前是周几（周日为1，周六为7，与地区设置无关）
        int week = c.get(Calendar.DAY_OF_WEEK);

        // 换算为周一为1、周日为7
        week = week - 1;
        // Calendar counts Sunday as 1, so 1 - 1 = 0 becomes 7; Monday (2) becomes 1 and Saturday
        // (7) becomes 6.
        if (week == 0) {
            week = 7;
        }

        appointmentTime.setWeek(week);
        return appointmentTime;
    }

    /**
     * Same null handling and day arithmetic as getAppointmentTime, keeping the time of day of the
     * input, or of now.
     */
    public static Date getOffsetDate(Date date, int offsetDays) {
        Calendar c = Calendar.getInstance();
        if (date != null) {
            c.setTime(date);
        }
        c.add(Calendar.DAY_OF_YEAR, offsetDays);
        return c.getTime();
    }

}
