// Stand-in for the chat demo's chat screen (com.easemob.chatuidemo.ui.EMChatActivity): shows whom the chat is with.
package com.easemob.chatuidemo.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.easemob.chatuidemo.DemoHelper;
import com.easemob.easeui.domain.EaseUser;

public class EMChatActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String userId = getIntent().getStringExtra("userId");
        EaseUser contact = DemoHelper.getInstance().getContactList().get(userId);
        TextView title = new TextView(this);
        title.setPadding(32, 32, 32, 32);
        title.setTextSize(18);
        // The stub shows only the contact's nick, or else the userId extra, as text; the demo's
        // chat screen also shows the messages and an input box.
        title.setText(contact != null && contact.getNick() != null ? contact.getNick() : userId);
        setContentView(title);
    }
}
