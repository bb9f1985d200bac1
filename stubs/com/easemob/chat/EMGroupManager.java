// Stand-in for the Easemob chat SDK 2 group manager (com.easemob.chat.EMGroupManager).
package com.easemob.chat;

public class EMGroupManager {
    private static final EMGroupManager instance = new EMGroupManager();

    public static EMGroupManager getInstance() {
        return instance;
    }

    /** The stand-in has no groups. */
    public void loadAllGroups() {
    }
}
