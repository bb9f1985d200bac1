/*
 * Checks AppointmentDetailsActivity when reached from a row of the all-appointments screen and
 * when started directly with an orderId extra, using the seeded orders 1002, 1008 and 1005. Each
 * shown field, the title and the visibility of the finish-service button are compared with the
 * seed. The finish test moves order 1005 to state 2 in the store, so tearDown sets it back to 1
 * under the store's lock before clearing the session, and runs even when a test fails.
 */
package com.dalvavio.beautician.ui.activity;

import static com.dalvavio.beautician.ui.activity.WorkScreens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.LocalDate;

import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AppointmentDetailsActivityTest {

    @Before
    public void setUp() throws Exception {
        Session.signIn();
    }

    @After
    public void tearDown() {
        synchronized (ApiServer.store()) {
            ApiServer.store().get("orders", "1005").addProperty("state", "1");
        }
        Session.clear();
    }

    @Test
    public void detailsOfAnAppointmentAndTheTitleOfACancelledOne() throws Exception {
        AllAppointmentActivity all = WorkScreens.open(R.id.fragment_work_rl_allAppointments, AllAppointmentActivity.class);
        RecyclerView list = (RecyclerView) all.findViewById(R.id.appointments_today_recycleView);
        // Rows must be loaded before open() can search the adapter for an id.
        Session.await(() -> list.getAdapter().getItemCount() > 0);

        AppointmentDetailsActivity paid = open(all, list, "1002");
        // Details arrive after the screen is built; waiting on the shown order id means this
        // order's data has been bound.
        Session.await(() -> text(paid, R.id.appointment_details_orderIdValueTV).equals("1002"));
        assertEquals("预约详情", text(paid, R.id.activity_header_common_title));
        assertEquals("经典肩颈按摩", text(paid, R.id.appointment_details_itemValueTV));
        assertEquals("李美美", text(paid, R.id.appointment_details_beauticianValueTV));
        assertEquals("张女士", text(paid, R.id.appointment_details_customerNameValueTV));
        assertEquals("13900000002", text(paid, R.id.appointment_details_customerPhoneValueTV));
        // The seed books relative to today, so expected times are built from LocalDate.now(): the
        // appointment as date plus hour and 点, the creation time as date plus HH:mm.
        assertEquals(LocalDate.now() + " 10点", text(paid, R.id.appointment_details_timeValueTV));
        assertEquals("￥128", text(paid, R.id.appointment_details_amountValueTV));
        assertEquals("待服务", text(paid, R.id.appointment_details_stateValueTV));
        assertEquals(LocalDate.now().minusDays(1) + " 10:00", text(paid, R.id.createTimeTV));
        // A paid order not yet served keeps the finish button; a cancelled one hides it and gets
        // its own title.
        assertEquals(View.VISIBLE, paid.findViewById(R.id.appointment_details_btn_finishService).getVisibility());

        AppointmentDetailsActivity cancelled = open(all, list, "1008");
        Session.await(() -> text(cancelled, R.id.appointment_details_orderIdValueTV).equals("1008"));
        assertEquals("已取消订单", text(cancelled, R.id.activity_header_common_title));
        assertEquals("已取消", text(cancelled, R.id.appointment_details_stateValueTV));
        assertEquals(View.GONE, cancelled.findViewById(R.id.appointment_details_btn_finishService).getVisibility());
    }

    @Test
    public void finishingAServiceWhoseHourHasBegun() throws Exception {
        // 1005 was booked for yesterday 15:00; a new-appointment notice opens it so.
        AppointmentDetailsActivity details = Robolectric.buildActivity(AppointmentDetailsActivity.class,
                new Intent().putExtra("orderId", "1005")).setup().get();
        Session.await(() -> text(details, R.id.appointment_details_orderIdValueTV).equals("1005"));
        View finish = details.findViewById(R.id.appointment_details_btn_finishService);
        assertEquals(View.VISIBLE, finish.getVisibility());
        // Finishing needs confirmation; after the positive button the stored state becomes 2 and
        // the screen hands off to OrderStateActivity with the same id.
        finish.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Session.await(details::isFinishing);
        assertEquals("2", ApiServer.store().get("orders", "1005").get("state").getAsString());
        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals(OrderStateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1005", next.getStringExtra("orderId"));
    }

    /**
     * Finds the adapter position holding the given order id by linear search and taps that row.
     * The loop has no bound, so the id must be among the loaded items.
     */
    private static AppointmentDetailsActivity open(AllAppointmentActivity all, RecyclerView list, String id) {
        AppointmentItemsAdapter adapter = (AppointmentItemsAdapter) list.getAdapter();
        int position = 0;
        while (!adapter.getItem(position).getId().equals(id)) position++;
        WorkScreens.row(list, position).performClick();
        // Builds the details screen from the intent the tap started.
        return WorkScreens.next(all, AppointmentDetailsActivity.class);
    }
}
