/*
 * Drives the customers list the way a user reaches it from the main screen's customers entry,
 * against the server that Session.server starts. It covers the first page, a further page loaded
 * by scrolling to the footer, a pull-to-refresh that falls back to one page, and the send-message
 * button, which registers the customer as a chat contact and opens the chat screen. It ends with
 * an adapter update whose first page is null. setUp signs in before each test and tearDown clears
 * the session after it.
 */
package com.dalvavio.beautician.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dalvavio.beautician.R;
import com.dalvavio.beautician.Session;
import com.dalvavio.beautician.ui.adapter.CustomerItemsAdapter;
import com.easemob.chatuidemo.DemoHelper;
import com.easemob.chatuidemo.ui.EMChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CustomersListActivityTest {

    @Before
    public void setUp() throws Exception {
        Session.server();
        Session.signIn();
    }

    @After
    public void tearDown() {
        // Session is used only through static calls, so its state outlives a test unless it is
        // cleared here.
        Session.clear();
    }

    @Test
    public void customersPageOnScrollRefreshAndOpenChat() throws Exception {
        // The list is built from the intent that the click on the customers entry started, so any
        // extras the main screen puts on that intent reach the list.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tv_customers).performClick();
        CustomersListActivity list = Robolectric.buildActivity(CustomersListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.customers_list_recycleView);
        // 20 customers and the load-more footer
        Session.await(() -> rv.getAdapter().getItemCount() == 21);

        // Position 20 is the footer, and reaching it asks for the next page. idleFor runs three
        // seconds of looper time so the smooth scroll's frames happen before the test waits for
        // the count to move from 21 to 30.
        rv.smoothScrollToPosition(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Session.await(() -> rv.getAdapter().getItemCount() == 30);

        SwipeRefreshLayout refresh = (SwipeRefreshLayout) list.findViewById(R.id.customers_list_swipeRefresh);
        // SwipeRefreshLayout offers no getter for its listener, so the private mListener field is
        // read by reflection and called directly. This runs the same refresh a drag would, without
        // simulating the gesture. getDeclaredField throws NoSuchFieldException if the support
        // library has no field by that name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // A refresh reloads only the first page, so the count drops from 30 back to 21.
        Session.await(() -> rv.getAdapter().getItemCount() == 21);

        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
        // list is scrolled to the top and the looper idled before the first row is read.
        rv.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder first = rv.findViewHolderForAdapterPosition(0);
        assertEquals("王小姐", ((TextView) first.itemView.findViewById(R.id.customer_list_tv_name)).getText().toString());
        first.itemView.findViewById(R.id.customer_list_btn_sendMsg).performClick();
        // The click stores the customer in the chat contact list under the key "1_3", with the
        // shown name as nick. The same id travels as the "userId" extra of the intent that starts
        // EMChatActivity.
        assertEquals("王小姐", DemoHelper.getInstance().getContactList().get("1_3").getNick());
        Intent chat = shadowOf(list).getNextStartedActivity();
        assertEquals(EMChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("1_3", chat.getStringExtra("userId"));

        // A first page that comes back null empties the shown list.
        ((CustomerItemsAdapter) rv.getAdapter()).updateDataSet(null, 0);
        // Idling lets the RecyclerView lay out after the adapter change, so getChildCount reflects
        // the emptied data.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, rv.getChildCount());
    }
}
