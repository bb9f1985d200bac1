/*
 * Shows a blocking alert when the stored token or beautician profile is missing, and confirming it
 * logs the user out and restarts the app. When both values are present, the call does nothing.
 */
package com.dalvavio.beautician.manager;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.dalvavio.beautician.R;
import com.dalvavio.beautician.app.MNJApplication;

public class UserValidationManager {

    public static void checkIsValid(final Context context) {
        if(MNJApplication.getToken() == null || MNJApplication.getBeauticianProfile() == null) {
            // Making the dialog non-cancelable means the back key cannot dismiss it, so the
            // confirm button is the only way out.
            new AlertDialog
                    .Builder(context)
                    .setCancelable(false)
                    .setIcon(R.mipmap.mnj_logo)
                    .setTitle("提示")
                    .setMessage("当前用户信息已丢失，请重新登录")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // LogOut runs first so the chat session and stored user data are
                            // cleared before RestartApp.
                            MNJApplication.LogOut();
                            MNJApplication.RestartApp();
                        }
                    })
                    .show();
        }
    }
}
