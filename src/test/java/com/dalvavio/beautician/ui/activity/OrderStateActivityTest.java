/*
 * Follows orders from the all-orders screen into OrderStateActivity. An order booked for the
 * future cannot be finished. A paid order shows its details, and finishing it through a confirm
 * dialog moves its stored state from "1" to "2" and updates the screen's title, state and button.
 * A commented order in the finished tab shows its comment labels and text. tearDown puts order
 * 1005 back to state "1" in the shared ApiServer store, because this test changes it.
 */
package com.dalvavio.beautician.ui.activity;

import static com.dalvavio.beautician.ui.activity.WorkScreens.text;
import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalvavio.beautician.R;
import com.dalvavio.beautician.Session;
import com.dalvavio.beautician.ui.adapter.OrderItemsAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class OrderStateActivityTest {

    @Before
    public void setUp() throws Exception {
        Session.signIn();
    }

    @After
    public void tearDown() {
        // The store is shared with the code answering requests, so writes to it are made while
        // holding its monitor, as the other tests here do.
        synchronized (ApiServer.store()) {
            ApiServer.store().get("orders", "1005").addProperty("state", "1");
        }
        Session.clear();
    }

    @Test
    public void detailsFinishingAServiceAndAComment() throws Exception {
        AllOrdersActivity orders = WorkScreens.open(R.id.fragment_work_rl_allOrders, AllOrdersActivity.class);
        RecyclerView ongoing = AllOrdersActivityTest.list(orders, 0);
        // The ongoing list fills asynchronously, so the test waits for at least one row before
        // searching for an order id.
        Session.await(() -> ongoing.getAdapter().getItemCount() > 0);

        // 1006 is booked for tomorrow 10:00: too early to finish.
        OrderStateActivity early = open(orders, ongoing, "1006");
        early.findViewById(R.id.order_state_btn_finishService).performClick();
        assertEquals("未到服务开始时间，不能完成服务", ShadowToast.getTextOfLatestToast());

        // 1005 was booked for yesterday 15:00.
        OrderStateActivity paid = open(orders, ongoing, "1005");
        // Seeded dates are relative to the current day, so the expected texts are built from
        // LocalDate.now(). The appointment is yesterday at 15, and the creation time is the day
        // before yesterday at 10:00:00, formatted with the yyyy年MM月dd日 pattern.
        LocalDate yesterday = LocalDate.now().minusDays(1);
        assertEquals("已支付订单", text(paid, R.id.activity_header_common_title));
        assertEquals("已支付", text(paid, R.id.orderStateValueTV));
        assertEquals("经典肩颈按摩", text(paid, R.id.itemNameTV));
        assertEquals("李美美", text(paid, R.id.beauticianValueTV));
        assertEquals("赵小姐", text(paid, R.id.customerValueTV));
        assertEquals(yesterday + " 15点", text(paid, R.id.appointment_details_timeValueTV));
        assertEquals("￥128", text(paid, R.id.salesCostValueTV));
        assertEquals("支付宝", text(paid, R.id.paymentTV));
        assertEquals(yesterday.minusDays(1).format(DateTimeFormatter.ofPattern("yyyy年MM月dd日")) + " 10:00:00", text(paid, R.id.createTimeTV));
        View finish = paid.findViewById(R.id.order_state_btn_finishService);
        finish.performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The state is read before the positive button is pressed, to show that the finish click
        // alone only opens the dialog and changes nothing on the server.
        assertEquals("1", ApiServer.store().get("orders", "1005").get("state").getAsString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The finish request completes asynchronously, so the test waits for the state text to
        // change before checking the stored state, the title and the hidden button.
        Session.await(() -> text(paid, R.id.orderStateValueTV).equals("已完成"));
        assertEquals("2", ApiServer.store().get("orders", "1005").get("state").getAsString());
        assertEquals("已完成订单", text(paid, R.id.activity_header_common_title));
        assertEquals(View.GONE, finish.getVisibility());

        // The second tab's list is fetched with index 1 from AllOrdersActivityTest.list and waited
        // on like the first.
        orders.findViewById(R.id.allOrders_viewpager_tab2).performClick();
        RecyclerView finished = AllOrdersActivityTest.list(orders, 1);
        Session.await(() -> finished.getAdapter().getItemCount() > 0);
        OrderStateActivity commented = open(orders, finished, "1009");
        assertEquals("已评价", text(commented, R.id.orderStateValueTV));
        assertEquals(View.VISIBLE, commented.findViewById(R.id.CommentRL).getVisibility());
        assertEquals(View.GONE, commented.findViewById(R.id.unCommentRL).getVisibility());
        assertEquals("手法专业", text(commented, R.id.commentValue1TV));
        assertEquals("服务热情", text(commented, R.id.commentValue2TV));
        assertEquals("准时守约", text(commented, R.id.commentValue3TV));
        assertEquals("手法很好，下次还来", text(commented, R.id.commentValue4TV));
    }

    /** Taps the order's row in the list and waits for the order screen it opens to show it. */
    private static OrderStateActivity open(AllOrdersActivity orders, RecyclerView list, String id) throws Exception {
        OrderItemsAdapter adapter = (OrderItemsAdapter) list.getAdapter();
        // Scans from position 0 up to the first item with that id, so the id must be among the
        // adapter's loaded items.
        int position = 0;
        while (!adapter.getItem(position).getId().equals(id)) position++;
        WorkScreens.row(list, position).performClick();
        // WorkScreens.next asserts that the started intent is for OrderStateActivity before
        // building the screen from it.
        OrderStateActivity order = WorkScreens.next(orders, OrderStateActivity.class);
        // The order screen loads its order itself, so the helper returns only once the shown id
        // matches the one tapped.
        Session.await(() -> text(order, R.id.orderIdValueTV).equals(id));
        return order;
    }
}
