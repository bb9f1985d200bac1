/*
 * Checks both tabs of the all-orders screen, ongoing and finished, where each list loads 20 orders
 * per page and asks for the next page on reaching its end. The tab lists are private, so list()
 * reads them from the activity's views field by reflection, and toEnd() scrolls, runs the looper
 * forward and waits for replies before any count is read. Month headers are checked against a rule
 * the test computes from each order's timestamp, and a tapped row must open OrderStateActivity.
 */
package com.dalvavio.beautician.ui.activity;

import static com.dalvavio.beautician.ui.activity.WorkScreens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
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

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.Instant;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AllOrdersActivityTest {

    @Before
    public void setUp() throws Exception {
        Session.signIn();
    }

    @After
    public void tearDown() {
        Session.clear();
    }

    @Test
    public void ongoingAndFinishedTabsPagedByTwentyWithMonthHeaders() throws Exception {
        AllOrdersActivity orders = WorkScreens.open(R.id.fragment_work_rl_allOrders, AllOrdersActivity.class);
        assertEquals("全部订单", text(orders, R.id.activity_header_common_title));
        RecyclerView ongoing = list(orders, 0);
        // Seed: 7 paid or unpaid orders, newest first (1010 is booked furthest ahead), one short page.
        Session.await(() -> ongoing.getAdapter().getItemCount() == 8);
        View first = WorkScreens.row(ongoing, 0);
        assertEquals("美白焕肤疗程", text(first, R.id.allOrders_tv_item_name));
        assertEquals("￥398", text(first, R.id.allOrders_tv_item_cost));
        assertEquals("已支付", text(first, R.id.allOrders_tv_item_state));
        assertEquals(View.GONE, first.findViewById(R.id.orderItemTop).getVisibility());
        toEnd(ongoing);
        // A short first page means the end is already reached, so scrolling loads nothing more.
        assertEquals(8, ongoing.getAdapter().getItemCount());
        // A first page that comes back null empties the shown list.
        ((OrderItemsAdapter) ongoing.getAdapter()).updateDataSet(null, 0);
        // Lets the emptied data be laid out before the child views are counted.
        WorkScreens.idle();
        assertEquals(0, ongoing.getChildCount());

        orders.findViewById(R.id.allOrders_viewpager_tab2).performClick();
        // The finished tab's list is the second page held in views.
        RecyclerView finished = list(orders, 1);
        OrderItemsAdapter adapter = (OrderItemsAdapter) finished.getAdapter();
        // 26 completed or commented: a full page of 20, then on reaching the end the other 6, then nothing more.
        Session.await(() -> adapter.getItemCount() == 21);
        toEnd(finished);
        // 27 = 26 orders + the extra item; the second page added the remaining 6.
        Session.await(() -> adapter.getItemCount() == 27);
        toEnd(finished);
        // A further scroll must not fetch another page.
        assertEquals(27, adapter.getItemCount());

        // A header shows only when a row's month differs from the row above. It reads 本月 for the
        // current month, the month number plus 月 in the current year, else year 年 month 月; an
        // order in month 3 of this year, not the current month, gets "3月".
        YearMonth now = YearMonth.now(), previous = null;
        for (int i = 0; i < 26; i++) {
            // The timestamp in milliseconds is turned into a month in the JVM's default zone.
            YearMonth month = YearMonth.from(Instant.ofEpochMilli(adapter.getItem(i).getTimestamp()).atZone(ZoneId.systemDefault()));
            View row = WorkScreens.row(finished, i);
            assertEquals(month.equals(previous) ? View.GONE : View.VISIBLE, row.findViewById(R.id.orderItemTop).getVisibility());
            if (!month.equals(previous)) {
                assertEquals(month.equals(now) ? "本月" : month.getYear() == now.getYear() ? month.getMonthValue() + "月"
                        : month.getYear() + "年" + month.getMonthValue() + "月", text(row, R.id.orderGroupTime));
            }
            previous = month;
        }

        // The fourth row must open OrderStateActivity with that row's own order id.
        WorkScreens.row(finished, 3).performClick();
        Intent order = shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderStateActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(adapter.getItem(3).getId(), order.getStringExtra("orderId"));
    }

    /** The list of a tab: the screen keeps its pages in "views". */
    @SuppressWarnings("unchecked")
    static RecyclerView list(AllOrdersActivity orders, int tab) throws Exception {
        // Depends on the private field keeping its name views and holding the tab pages in tab
        // order; renaming or reordering it breaks these tests.
        Field views = AllOrdersActivity.class.getDeclaredField("views");
        views.setAccessible(true);
        return (RecyclerView) ((List<View>) views.get(orders)).get(tab).findViewById(R.id.allOrders_viewpager_recycleView);
    }

    /** Scrolls the list to its last row as a finger would, letting it settle. */
    private static void toEnd(RecyclerView list) throws Exception {
        // The smooth scroll is animated, so the main looper is run forward three seconds for it to
        // reach the end and trigger the next page; the sleep and WorkScreens.idle then let that
        // page's reply land.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Thread.sleep(300);
        WorkScreens.idle();
    }
}
