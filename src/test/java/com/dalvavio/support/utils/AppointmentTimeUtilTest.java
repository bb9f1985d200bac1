/*
 * Checks two AppointmentTimeUtil classes. The support one counts days from a given date and
 * numbers weekdays from Monday 1 to Sunday 7; its full date is zero-padded, but its month-day
 * string is not. The beautician one counts from today and writes year-month-day with no padding.
 */
package com.dalvavio.support.utils;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

public class AppointmentTimeUtilTest {

    @Test
    public void weekdaysRunFromMondayOneToSundaySeven() {
        // 2026-12-14 is a Monday.
        Calendar monday = new GregorianCalendar(2026, Calendar.DECEMBER, 14, 10, 0);
        // From Monday, offsets 0 to 6 should give weeks 1 to 7.
        for (int offset = 0; offset < 7; offset++) {
            AppointmentTimeUtil.AppointmentTime time =
                    AppointmentTimeUtil.getAppointmentTime(monday.getTime(), offset);
            assertEquals(offset + 1, time.getWeek());
        }
        assertEquals("星期日", AppointmentTimeUtil.getAppointmentTime(monday.getTime(), 6).getWeekStr());
        // Offset 7 wraps around to the Monday of the following week.
        assertEquals("周一", AppointmentTimeUtil.getAppointmentTime(monday.getTime(), 7).getWeekStr2());
    }

    @Test
    public void offsetsRollOverMonthAndYearWithPadding() {
        Calendar lastDay = new GregorianCalendar(2026, Calendar.DECEMBER, 31, 10, 0);
        AppointmentTimeUtil.AppointmentTime next = AppointmentTimeUtil.getAppointmentTime(lastDay.getTime(), 1);
        // December 31 plus one day rolls over both the month and the year.
        assertEquals("2027-01-01", next.getAppointmentTime());
        assertEquals("1-1", next.getdateAndMonthsStr2());
        Calendar march = new GregorianCalendar(2027, Calendar.MARCH, 1, 10, 0);
        // March 1 minus one day gives February 28, since 2027 is not a leap year.
        assertEquals("2027-02-28", AppointmentTimeUtil.getAppointmentTime(march.getTime(), -1).getAppointmentTime());
    }

    @Test
    public void appUtilCountsFromTodayWithoutPadding() {
        // Offsets from -40 to 40 in steps of 10 cross several month boundaries in both directions.
        for (int offset = -40; offset <= 40; offset += 10) {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_YEAR, offset);
            com.dalvavio.beautician.utils.AppointmentTimeUtil.AppointmentTime time =
                    com.dalvavio.beautician.utils.AppointmentTimeUtil.getAppointmentTime(offset);
            assertEquals(c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH),
                    time.getAppointmentTime());
            // Calendar's DAY_OF_WEEK runs from Sunday 1 to Saturday 7. It is remapped to Monday 1
            // through Sunday 7; for example Monday, which is 2, becomes 1.
            int week = c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? 7 : c.get(Calendar.DAY_OF_WEEK) - 1;
            assertEquals(week, time.getWeek());
        }
    }
}
