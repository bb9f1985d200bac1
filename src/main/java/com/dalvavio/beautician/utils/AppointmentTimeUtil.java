/*
 * Builds the calendar date that lies n days from today (n may be negative), as year, 1-based
 * month, day of month and a Monday-first weekday. The nested holder stores these values and turns
 * them into display strings.
 */
package com.dalvavio.beautician.utils;

import java.util.Calendar;

public class AppointmentTimeUtil  {
    public static AppointmentTime getAppointmentTime( int n){
        AppointmentTime appointmentTime = new AppointmentTime();
        Calendar calendar = Calendar.getInstance();
        // Adding days to DAY_OF_YEAR carries over into the month and year, so an offset that
        // passes the end of a month or year yields the correct later date.
        calendar.add(Calendar.DAY_OF_YEAR,n);
        appointmentTime.setYear(calendar.get(Calendar.YEAR));
        // Calendar months run from 0, so January gives 0+1 = 1.
        appointmentTime.setMonth(calendar.get(Calendar.MONTH)+1);
        appointmentTime.setMonthDay(calendar.get(Calendar.DAY_OF_MONTH));
        // DAY_OF_WEEK is Sunday-based (1 = Sunday); convert to 1 = Monday ... 7 = Sunday
        int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
        // For example, Sunday is 1, which gives 0 and then 7; Monday is 2, which gives 1.
        weekDay = weekDay-1;
        if(weekDay==0){
            weekDay = 7;
        }
        appointmentTime.setWeek(weekDay);


        return appointmentTime;
    }

    public static class AppointmentTime{
        private int year;
        private int month;
        private int monthDay;
        private int week;
        private String weekStr;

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
            // Any week outside 1 to 7, including 0 when setWeek was never called, gives an empty
            // string.
            String weekStr ="";

            switch (week){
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

        public String getdateAndMonthsStr(){
            // Month, fixed suffix, day, fixed suffix, with no zero padding.
            return getMonth()+"月"+getMonthDay()+"日";
        }

        public String getAppointmentTime(){
            // Numbers are not zero-padded, so month 3 and day 5 appear as "-3-5" after the year.
            return getYear()+"-"+getMonth()+"-"+getMonthDay();
        }

        public String getAppointmentDate_HM(){
            // Month and day only, for example "3-5".
            return getMonth()+"-"+getMonthDay();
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
}
