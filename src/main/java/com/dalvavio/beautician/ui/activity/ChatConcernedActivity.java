/*
 * Shows one chat conversation's messages as a clickable list and opens a detail screen for the
 * tapped message. onCreate reads the conversation id and group flag from the intent. It then marks
 * the conversation read, pulls from the local database any messages not yet in memory, and hands
 * the conversation's message list to the adapter. The same list is kept in emMessageList so that a
 * click position can be mapped back to its message, whose custom attributes choose the target
 * screen. The back button finishes the activity.
 */
package com.dalvavio.beautician.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.exceptions.EaseMobException;
import com.dalvavio.beautician.R;
import com.dalvavio.beautician.ui.adapter.ChatConcernedAdapter;
import com.dalvavio.beautician.ui.adapter.IOnRecyclerViewListener;
import com.dalvavio.support.ui.widget.DividerItemDecoration;
import com.dalvavio.support.utils.LogUtil;

import java.util.List;

public class ChatConcernedActivity extends BaseActivity implements View.OnClickListener, IOnRecyclerViewListener {

    private static final String TAG = ChatConcernedActivity.class.getSimpleName();
    // UI
    private TextView title;
    private ImageButton back;
    private RecyclerView recyclerView;
    private ChatConcernedAdapter chatConcernedAdapter;

    private String userId;
    private boolean isGroup;
    private EMConversation conversation;
    private List<EMMessage> emMessageList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_concerned);

        userId = getIntent().getStringExtra("userId");
        // isGroup must be read before initConversation, which uses it to choose between the group
        // and the one-to-one database loader.
        isGroup = getIntent().getBooleanExtra("isGroup", false);

        initViews();

        initConversation(userId);

        // Read after initConversation so the list includes messages just loaded from the database.
        // Click handling indexes this same list, so its positions must match what the adapter
        // shows.
        emMessageList = conversation.getAllMessages();

        updateAdapter(emMessageList);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        title = (TextView) findViewById(R.id.activity_chat_concerned_title);
        back = (ImageButton) findViewById(R.id.activity_chat_concerned_back);
        back.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.activity_chat_concerned_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
    }

    /**
     * The first call creates the adapter and registers this activity as its click listener; later
     * calls only swap in the new data. Either way the list is scrolled to its last position, so
     * the most recent message is visible.
     */
    public void updateAdapter(List<EMMessage> chatConcernedList) {
        if (chatConcernedAdapter == null) {
            chatConcernedAdapter = new ChatConcernedAdapter(this, chatConcernedList);
            chatConcernedAdapter.setOnRecyclerViewListener(this);
            recyclerView.setAdapter(chatConcernedAdapter);
        } else
            chatConcernedAdapter.updateDataSet(chatConcernedList);

        recyclerView.scrollToPosition(chatConcernedList.size() - 1);
    }

    protected void initConversation(String userId) {
        conversation = EMChatManager.getInstance().getConversation(userId);
        //设置所有消息标识为已读
        conversation.markAllMessagesAsRead();
        List<EMMessage> msgs = conversation.getAllMessages();
        int msgCount = msgs != null ? msgs.size() : 0;
        // 内存中的消息少于会话总数时，从数据库加载其余消息
        if (msgCount < conversation.getAllMsgCount()) {
            // The id of the first in-memory message anchors the database load; with nothing in
            // memory it stays null.
            String msgId = null;
            if (msgs != null && msgs.size() > 0) {
                msgId = msgs.get(0).getMsgId();
            }

            LogUtil.verbose(TAG, "msgId: " + msgId);
            LogUtil.verbose(TAG, "conversation.getAllMsgCount(): " + conversation.getAllMsgCount());

            // Asks for getAllMsgCount() - 1 messages, the total minus the one already held. With 1
            // message in memory and 30 in total, up to 29 more are loaded; group conversations use
            // the group-specific loader.
            if (isGroup) {
                conversation.loadMoreGroupMsgFromDB(msgId, conversation.getAllMsgCount() - 1);
            } else {
                conversation.loadMoreMsgFromDB(msgId, conversation.getAllMsgCount() - 1);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_chat_notice, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRecyclerViewItemClick(View v, final int position) {
        // The attribute getters throw EaseMobException, for example when an attribute is absent.
        // The exception is only logged, and no screen opens.
        try {

            // The adapter decides which kind of list is shown. Notice messages carry noticeType
            // and noticeDetails; the others carry detailType and readAll.
            if (chatConcernedAdapter.isChatNotice()) {
                int noticeType = emMessageList.get(position).getIntAttribute("noticeType");
                String id = emMessageList.get(position).getStringAttribute("noticeDetails");

                LogUtil.verbose(TAG, "订单号: " + id);

                // noticeType 0 opens the order state screen and 1 opens the appointment details,
                // both receiving noticeDetails as orderId. Any other value does nothing.
                if (noticeType == 0) {
                    startActivity(new Intent(this, OrderStateActivity.class).putExtra("orderId", id));
                } else if (noticeType == 1) {
                    startActivity(new Intent(this, AppointmentDetailsActivity.class).putExtra("orderId", id));
                }
            } else {
                int detailType = emMessageList.get(position).getIntAttribute("detailType");
                String readAll = emMessageList.get(position).getStringAttribute("readAll");

                // Only detailType 1 is handled. readAll holds the service id as text, which is
                // parsed to an Integer for the sid extra.
                if (1 == detailType) {
                    startActivity(new Intent(this, ServiceDetailsActivity.class).putExtra("sid", Integer.valueOf(readAll)));
                }
            }
        } catch (EaseMobException e) {
            LogUtil.error(TAG, e.getMessage());
        }
    }

    @Override
    public void onRecyclerViewItemLongClick(View v, int position) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_chat_concerned_back:
                finish();
                break;
        }
    }
}
