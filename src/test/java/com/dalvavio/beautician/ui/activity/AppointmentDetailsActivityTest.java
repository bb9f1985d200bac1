package com.dalvavio.beautician.ui.activity;

import static com.dalvavio.beautician.ui.activity.WorkScreens.text;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.dalvavio.beautician.R;
import com.dalvavio.beautician.Session;
import com.dalvavio.beautician.ui.adapter.AppointmentItemsAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class AppointmentDetailsActivityTest {

    @Before
    public void setUp() throws Exception {
        Session.signIn();
    }

    @After
    public void tearDown() {
        Session.clear();
    }

    @Test
    public void detailsOfAnAppointmentAndTheTitleOfACancelledOne() throws Exception {
        AllAppointmentActivity all = WorkScreens.open(R.id.fragment_work_rl_allAppointments, AllAppointmentActivity.class);
        RecyclerView list = (RecyclerView) all.findViewById(R.id.appointments_today_recycleView);
        Session.await(() -> list.getAdapter().getItemCount() > 0);

        AppointmentDetailsActivity paid = open(all, list, "1002");
        Session.await(() -> text(paid, R.id.appointment_details_orderIdValueTV).equals("1002"));
        assertEquals("预约详情", text(paid, R.id.activity_header_common_title));
        assertEquals("经典肩颈按摩", text(paid, R.id.appointment_details_itemValueTV));
        assertEquals("李美美", text(paid, R.id.appointment_details_beauticianValueTV));
        assertEquals("张女士", text(paid, R.id.appointment_details_customerNameValueTV));
        assertEquals("13900000002", text(paid, R.id.appointment_details_customerPhoneValueTV));
        assertEquals(LocalDate.now() + " 10点", text(paid, R.id.appointment_details_timeValueTV));
        assertEquals("￥128", text(paid, R.id.appointment_details_amountValueTV));
        assertEquals("待服务", text(paid, R.id.appointment_details_stateValueTV));
        assertEquals(LocalDate.now().minusDays(1) + " 10:00", text(paid, R.id.createTimeTV));

        AppointmentDetailsActivity cancelled = open(all, list, "1008");
        Session.await(() -> text(cancelled, R.id.appointment_details_orderIdValueTV).equals("1008"));
        assertEquals("已取消订单", text(cancelled, R.id.activity_header_common_title));
        assertEquals("已取消", text(cancelled, R.id.appointment_details_stateValueTV));
    }

    private static AppointmentDetailsActivity open(AllAppointmentActivity all, RecyclerView list, String id) {
        AppointmentItemsAdapter adapter = (AppointmentItemsAdapter) list.getAdapter();
        int position = 0;
        while (!adapter.getItem(position).getId().equals(id)) position++;
        WorkScreens.row(list, position).performClick();
        return WorkScreens.next(all, AppointmentDetailsActivity.class);
    }
}
