/*
 * Opens the all-appointments screen from the work tab through WorkScreens.open and checks it
 * against the seeded orders: how many rows it has, that they run earliest first with hours shown
 * as morning or afternoon, and that tapping a row starts AppointmentDetailsActivity with that
 * order's id. Each test signs in first and clears the session afterwards.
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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AllAppointmentActivityTest {

    @Before
    public void setUp() throws Exception {
        Session.signIn();
    }

    @After
    public void tearDown() {
        Session.clear();
    }

    @Test
    public void everyDaysAppointmentsWithoutSubAccountOnesAndATapOpensTheDetails() throws Exception {
        AllAppointmentActivity all = WorkScreens.open(R.id.fragment_work_rl_allAppointments, AllAppointmentActivity.class);
        assertEquals("全部预约", text(all, R.id.activity_header_common_title));
        RecyclerView list = (RecyclerView) all.findViewById(R.id.appointments_today_recycleView);
        // Expected order rows: beautician 1's orders minus the is_sub ones, which assumes every
        // is_sub order also belongs to beautician 1. The adapter holds one more item, which the
        // test never reads as an order.
        int own = ApiServer.store().where("orders", "beautician_id", 1).size()
                - ApiServer.store().where("orders", "is_sub", true).size();
        Session.await(() -> list.getAdapter().getItemCount() == own + 1);
        // Earliest first: the seed's 2024, 48 days ago at 9:00; last 1010, in three days at 16:00.
        View first = WorkScreens.row(list, 0);
        assertEquals("顾客124", text(first, R.id.appointment_custom));
        assertEquals("上午9点", text(first, R.id.appointment_time));
        // Index own - 1 is the last order row; the extra adapter item comes after it.
        View last = WorkScreens.row(list, own - 1);
        assertEquals("赵小姐", text(last, R.id.appointment_custom));
        assertEquals("下午4点", text(last, R.id.appointment_time));
        assertEquals("美白焕肤疗程", text(last, R.id.appointment_service));

        // Tapping the row must start the details screen with its order id as a String extra.
        last.performClick();
        Intent details = shadowOf(all).getNextStartedActivity();
        assertEquals(AppointmentDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1010", details.getStringExtra("orderId"));
    }
}
