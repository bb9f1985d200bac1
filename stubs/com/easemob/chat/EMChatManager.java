// Stand-in for the Easemob chat SDK 2 manager (com.easemob.chat.EMChatManager): plain sign-in and
// in-memory conversations; deliver() plays the chat server's part.
package com.easemob.chat;

import android.text.TextUtils;

import com.easemob.EMCallBack;

import java.util.HashMap;
import java.util.Map;

public class EMChatManager {
    private static final EMChatManager instance = new EMChatManager();
    private final Map<String, EMConversation> conversations = new HashMap<>();
    private String currentUser;

    public static EMChatManager getInstance() {
        return instance;
    }

    public synchronized void login(String username, String password, EMCallBack callback) {
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            callback.onError(1, "invalid username or password");
            return;
        }
        currentUser = username;
        callback.onSuccess();
    }

    public synchronized void logout() {
        currentUser = null;
        conversations.clear();
    }

    public synchronized String getCurrentUser() {
        return currentUser;
    }

    /** Conversations are kept in memory, so there is nothing to load. */
    public void loadAllConversations() {
    }

    /** There is no server to tell the nick to; it only needs a signed-in user. */
    public boolean updateCurrentUserNick(String nick) {
        return getCurrentUser() != null;
    }

    /** The conversation with username; an unknown one starts empty. */
    public synchronized EMConversation getConversation(String username) {
        EMConversation conversation = conversations.get(username);
        if (conversation == null) {
            conversation = new EMConversation();
            conversations.put(username, conversation);
        }
        return conversation;
    }

    /** The chat server's part: puts message into the conversation with its sender. */
    public synchronized void deliver(EMMessage message) {
        EMConversation conversation = getConversation(message.getFrom());
        conversation.messages.add(message);
        conversation.unread++;
    }
}
