/*
 * Entry screen that checks the login before it builds anything, then sets up a bottom bar of four
 * text tabs. The work and my tabs go through showTab, which creates each tab's fragment on first
 * use, keeps it for later taps and swaps it into the container only when it is not already there.
 * The customers and messages tabs start other activities instead. onResume checks the user's
 * validity again each time the screen comes back, unless the activity is finishing.
 */
package com.dalvavio.beautician.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.dalvavio.beautician.R;
import com.dalvavio.beautician.app.MNJApplication;
import com.dalvavio.beautician.manager.UserValidationManager;
import com.dalvavio.beautician.ui.fragment.MyFragment;
import com.dalvavio.beautician.ui.fragment.WorkFragment;

/**
 * Launcher. Without a login it hands over to the login screen and closes. Otherwise it shows the
 * work tab and a bottom bar: work and my page swap fragments, customers and messages open screens.
 * Back twice leaves (SupportBaseActivity).
 */
public class MainActivity extends BaseActivity {
    // The system conversation that carries the notices and activities.
    private static final String SYSTEM_CHAT_ID = "admin";

    private TextView workTV;
    private TextView customersTV;
    private TextView messagesTV;
    private TextView myTV;

    private WorkFragment workFragment;
    private MyFragment myFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a login the activity finishes before setContentView, so initViews never runs and
        // the tab fields stay null. The return keeps the rest of onCreate from touching them.
        if (!MNJApplication.isMNJLoggedIn()) {
            MNJApplication.forceLogin();
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        initViews();
        // The work tab is shown first. showTab compares tabs by reference, so workTV must already
        // be set by initViews.
        showTab(workTV);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips the validity check once finish has been called, as in the missing-login path of
        // onCreate.
        if (!isFinishing()) {
            UserValidationManager.checkIsValid(this);
        }
    }

    @Override
    protected boolean isMainActivity() {
        return true;
    }

    @Override
    protected void initViews() {
        workTV = (TextView) findViewById(R.id.main_tv_work);
        customersTV = (TextView) findViewById(R.id.main_tv_customers);
        messagesTV = (TextView) findViewById(R.id.main_tv_messages);
        myTV = (TextView) findViewById(R.id.main_tv_my);

        workTV.setOnClickListener(this);
        customersTV.setOnClickListener(this);
        messagesTV.setOnClickListener(this);
        myTV.setOnClickListener(this);
    }

    private void showTab(TextView tab) {
        Fragment fragment;
        // Any tab other than workTV selects the my page, so passing customersTV would also show
        // MyFragment. onClick only ever passes the work or my tab.
        if (tab == workTV) {
            if (workFragment == null) workFragment = new WorkFragment();
            fragment = workFragment;
        } else {
            if (myFragment == null) myFragment = new MyFragment();
            fragment = myFragment;
        }
        // When the current tab is tapped again, the fragment already in the container is the same
        // object and no transaction is started.
        if (getSupportFragmentManager().findFragmentById(R.id.main_fl_container) != fragment) {
            getSupportFragmentManager().beginTransaction().replace(R.id.main_fl_container, fragment).commit();
        }
        // Only the work and my tabs change colour: the selected one gets the first value and the
        // other gets the second. The customers and messages tabs keep their own colour.
        workTV.setTextColor(tab == workTV ? 0xFFF5A623 : 0xFF666666);
        myTV.setTextColor(tab == myTV ? 0xFFF5A623 : 0xFF666666);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_tv_work:
            case R.id.main_tv_my:
                showTab((TextView) v);
                break;
            case R.id.main_tv_customers:
                startActivity(new Intent(this, CustomersListActivity.class));
                break;
            case R.id.main_tv_messages:
                // Opens the system conversation only when it holds at least one message. Otherwise
                // a toast is shown and no screen opens.
                if (EMChatManager.getInstance().getConversation(SYSTEM_CHAT_ID).getAllMsgCount() > 0) {
                    startActivity(new Intent(this, ChatConcernedActivity.class).putExtra("userId", SYSTEM_CHAT_ID));
                } else {
                    Toast.makeText(this, "暂无消息", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
