/*
 * Delivers messages from the admin account into EMChatManager, opens the messages screen from
 * MainActivity and checks how notices and activity messages are shown and what their links start.
 * notice() builds a notice from its attributes; openMessages() taps the messages tab, builds
 * ChatConcernedActivity from the intent that tap started and stores the screen and its list in the
 * fields. setUp signs in and builds MainActivity, which both tests need before any message is
 * delivered or the tab is tapped.
 */
package com.dalvavio.beautician.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvavio.beautician.R;
import com.dalvavio.beautician.Session;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChatConcernedActivityTest {
    /**
     * Built in setUp for every test.
     */
    private MainActivity main;
    /**
     * Both set only by openMessages(); null until it has run.
     */
    private ChatConcernedActivity chat;
    private RecyclerView messages;

    @Before
    public void setUp() throws Exception {
        Session.server();
        Session.signIn();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        Session.clear();
    }

    @Test
    public void noticesShowMarkReadAndOpenTheirDetails() {
        // Notice types 0 and 1 get different tag titles, while tag contents are the message's own
        // values.
        notice(0, "订单支付通知", "1002", "2", "¥128", "微信支付");
        notice(1, "新预约通知", "1006", "明天 10:00", "王小姐", "漕溪北路88号");
        View row = openMessages().findViewHolderForAdapterPosition(0).itemView;
        // Each row must span the full width of the list.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, row.getLayoutParams().width);
        assertEquals("订单支付通知", text(row, R.id.activity_chat_notice_title));
        assertEquals("订单号: ", text(row, R.id.activity_chat_noticeTag1_title));
        assertEquals("¥128", text(row, R.id.activity_chat_noticeTag2_content));
        assertEquals("支付方式: ", text(row, R.id.activity_chat_noticeTag3_title));
        View second = messages.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("新预约通知", text(second, R.id.activity_chat_notice_title));
        assertEquals("顾客: ", text(second, R.id.activity_chat_noticeTag2_title));
        assertEquals("王小姐", text(second, R.id.activity_chat_noticeTag2_content));
        // Opening the screen must leave the admin conversation with no unread messages.
        assertEquals(0, EMChatManager.getInstance().getConversation("admin").getUnreadMsgCount());

        // A type 0 notice's details link opens OrderStateActivity and a type 1 notice's opens
        // AppointmentDetailsActivity, each with the noticeDetails value as orderId.
        row.findViewById(R.id.activity_chat_notice_details).performClick();
        Intent order = shadowOf(chat).getNextStartedActivity();
        assertEquals(OrderStateActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("1002", order.getStringExtra("orderId"));
        second.findViewById(R.id.activity_chat_notice_details).performClick();
        Intent appointment = shadowOf(chat).getNextStartedActivity();
        assertEquals(AppointmentDetailsActivity.class.getName(), appointment.getComponent().getClassName());
        assertEquals("1006", appointment.getStringExtra("orderId"));
    }

    @Test
    public void activitiesOpenServiceDetailsAndNoMessagesSaysSo() {
        // With no admin messages the tab only shows a toast and starts nothing.
        main.findViewById(R.id.main_tv_messages).performClick();
        assertEquals("暂无消息", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        // Opened directly on that empty conversation, the screen lists nothing.
        ChatConcernedActivity empty = Robolectric.buildActivity(ChatConcernedActivity.class,
                new Intent().putExtra("userId", "admin")).setup().get();
        assertEquals(0, ((RecyclerView) empty.findViewById(R.id.activity_chat_concerned_recyclerView)).getAdapter().getItemCount());

        // An activity message (msgType 1); the test checks its title, abstract and that its
        // read-all link starts ServiceDetailsActivity with the int extra sid equal to 1.
        EMMessage activity = new EMMessage("admin");
        activity.setAttribute("msgType", 1);
        activity.setAttribute("activityTitle", "补水季");
        activity.setAttribute("timeStamp", "06-01 10:00");
        activity.setAttribute("abstract", "深层补水护理八折");
        activity.setAttribute("activityImg", "11");
        activity.setAttribute("detailType", 1);
        activity.setAttribute("readAll", "1");
        EMChatManager.getInstance().deliver(activity);
        View row = openMessages().findViewHolderForAdapterPosition(0).itemView;
        assertEquals("补水季", text(row, R.id.activity_chat_activity_title));
        assertEquals("深层补水护理八折", text(row, R.id.activity_chat_activity_abstract));

        row.findViewById(R.id.activity_chat_activity_readAll).performClick();
        Intent details = shadowOf(chat).getNextStartedActivity();
        assertEquals(ServiceDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(1, details.getIntExtra("sid", 0));
    }

    private RecyclerView openMessages() {
        // At least one admin message must exist first, since with none the tab starts no activity.
        main.findViewById(R.id.main_tv_messages).performClick();
        // The screen is built from the intent the tab started, so it gets whatever extras
        // MainActivity put there.
        chat = Robolectric.buildActivity(ChatConcernedActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        messages = (RecyclerView) chat.findViewById(R.id.activity_chat_concerned_recyclerView);
        return messages;
    }

    /**
     * Only the type, title, tags and noticeDetails vary; noticeName and timeStamp are fixed, and
     * noticeDetails is the order id the details link passes on.
     */
    private static void notice(int type, String title, String id, String tag1, String tag2, String tag3) {
        EMMessage notice = new EMMessage("admin");
        notice.setAttribute("msgType", 0);
        notice.setAttribute("noticeType", type);
        notice.setAttribute("noticeTitle", title);
        notice.setAttribute("noticeName", "深层补水护理");
        notice.setAttribute("timeStamp", "06-01 10:00");
        notice.setAttribute("noticeTag1", tag1);
        notice.setAttribute("noticeTag2", tag2);
        notice.setAttribute("noticeTag3", tag3);
        notice.setAttribute("noticeDetails", id);
        EMChatManager.getInstance().deliver(notice);
    }

    private static String text(View row, int id) {
        // The view with this id under the row must be a TextView, or the cast throws.
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
