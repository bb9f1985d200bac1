/*
 * Application subclass that, on creation, stores itself as the static singleton and initialises
 * DemoHelper with the inherited AppContext. Its static helpers share one session model. A user
 * counts as logged in only when a token, a beautician profile, a user and a DemoHelper login are
 * all present. LogOut ends the chat login if there is one, clears the three stored values, signs
 * out analytics and exits through AppManager. forceLogin uses the same check to send a logged-out
 * user to LoginActivity.
 */
package com.dalvavio.beautician.app;

import android.app.Application;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.easemob.EMCallBack;
import com.easemob.chatuidemo.DemoHelper;
import com.dalvavio.beautician.ui.activity.LoginActivity;
import com.dalvavio.support.app.MNJBaseApplication;
import com.dalvavio.support.manager.AppManager;
import com.umeng.analytics.MobclickAgent;

public class MNJApplication extends MNJBaseApplication{

	/**
	 * The tag is taken from Application, not this class, so these log lines appear under
	 * "Application".
	 */
	private static final String TAG = Application.class.getSimpleName();

	public static String currentUserNick = "";
	
	@Override
    public void onCreate() {
        Log.v(TAG, "onCreate");
		super.onCreate();
		MNJApplication.instance = this;
		
        DemoHelper.getInstance().init(MNJApplication.AppContext);
	}
	// 当前应用实例
	public static MNJApplication getInstance() {
		return instance;
	}

    /* 成员变量 */
    private static MNJApplication instance;

    public static void LogOut() {
        if(DemoHelper.getInstance().isLoggedIn()) {
            // All three callbacks are empty, so the local clearing below runs straight away
            // without waiting for the chat logout to succeed or fail.
            DemoHelper.getInstance().logout(true, new EMCallBack() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onProgress(int i, String s) {

                }

                @Override
                public void onError(int i, String s) {

                }
            });
        }
        MNJApplication.clearToken();
        MNJApplication.clearBeauticianProfile();
        MNJApplication.clearUser();
        MobclickAgent.onProfileSignOff();
        AppManager.getInstance().AppExit(AppContext);
    }

	public static boolean isMNJLoggedIn() {
		return MNJApplication.getToken() != null && MNJApplication.getBeauticianProfile() != null &&
                MNJApplication.getUser_2() != null && DemoHelper.getInstance().isLoggedIn();
	}

	public static void forceLogin() {
		if (!isMNJLoggedIn()){
			Toast.makeText(AppContext,"请先登录",Toast.LENGTH_SHORT).show();
			// FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
			// application context rather than from an Activity.
			AppContext.startActivity(new Intent(AppContext,LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		}
	}
}
