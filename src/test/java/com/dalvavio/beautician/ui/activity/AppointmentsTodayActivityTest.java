/*
 * Opens today's appointments from the work tab and checks the list against the seed: only the
 * signed-in beautician's own orders for today, in time order, each row showing time, customer and
 * service. Tapping the third row must open order 1003's details, and a null first page must clear
 * the shown list. Each test signs in first and clears the session afterwards.
 */
package com.dalvavio.beautician.ui.activity;

import static com.dalvavio.beautician.ui.activity.WorkScreens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalvavio.beautician.R;
import com.dalvavio.beautician.Session;
import com.dalvavio.beautician.ui.adapter.AppointmentItemsAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppointmentsTodayActivityTest {

    @Before
    public void setUp() throws Exception {
        Session.signIn();
    }

    @After
    public void tearDown() {
        Session.clear();
    }

    @Test
    public void todaysAppointmentsWithoutSubAccountOnesAndATapOpensTheDetails() throws Exception {
        AppointmentsTodayActivity today = WorkScreens.open(R.id.fragment_work_rl_appointmentToday, AppointmentsTodayActivity.class);
        assertEquals("今日预约", text(today, R.id.activity_header_common_title));
        RecyclerView list = (RecyclerView) today.findViewById(R.id.appointments_today_recycleView);
        // Today the seed has 1001 9:00, 1002 10:00, 1003 14:00 and the sub-account's 1004 15:00.
        Session.await(() -> list.getAdapter().getItemCount() == 4);
        // Expected time, customer and service for each of the three order rows, earliest first.
        String[][] rows = {{"上午9点", "王小姐", "深层补水护理"}, {"上午10点", "张女士", "经典肩颈按摩"}, {"下午2点", "陈小姐", "深层补水护理"}};
        for (int i = 0; i < rows.length; i++) {
            View row = WorkScreens.row(list, i);
            assertEquals(rows[i][0], text(row, R.id.appointment_time));
            assertEquals(rows[i][1], text(row, R.id.appointment_custom));
            assertEquals(rows[i][2], text(row, R.id.appointment_service));
        }

        WorkScreens.row(list, 2).performClick();
        Intent details = shadowOf(today).getNextStartedActivity();
        assertEquals(AppointmentDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1003", details.getStringExtra("orderId"));

        // A first page that comes back null empties the shown list.
        ((AppointmentItemsAdapter) list.getAdapter()).updateDataSet(null, 0);
        // Lets the cleared data be laid out before the child views are counted.
        WorkScreens.idle();
        assertEquals(0, list.getChildCount());
    }
}
