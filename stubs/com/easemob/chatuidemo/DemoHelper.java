// Stand-in for the chat demo helper (com.easemob.chatuidemo.DemoHelper): session and contacts of the chat stand-in.
package com.easemob.chatuidemo;

import android.content.Context;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.easeui.domain.EaseUser;

import java.util.HashMap;
import java.util.Map;

public class DemoHelper {
    private static final DemoHelper instance = new DemoHelper();
    private final Map<String, EaseUser> contacts = new HashMap<>();
    private final UserProfileManager userProfileManager = new UserProfileManager();

    public static DemoHelper getInstance() {
        return instance;
    }

    /** The stand-in needs no connection to set up. */
    public void init(Context context) {
    }

    public boolean isLoggedIn() {
        return EMChatManager.getInstance().getCurrentUser() != null;
    }

    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        EMChatManager.getInstance().logout();
        if (callback != null) callback.onSuccess();
    }

    /** The chat manager already keeps the signed-in user. */
    public void setCurrentUserName(String username) {
    }

    /** The stand-in sends no group or contact events. */
    public void registerGroupAndContactListener() {
    }

    public UserProfileManager getUserProfileManager() {
        return userProfileManager;
    }

    public synchronized void saveContact(EaseUser user) {
        contacts.put(user.getUsername(), user);
    }

    public synchronized Map<String, EaseUser> getContactList() {
        return new HashMap<>(contacts);
    }

    public static class UserProfileManager {
        /** There is no profile server; the app keeps its own profile. */
        public void asyncGetCurrentUserInfo() {
        }
    }
}
