/*
 * Base activity that, when a subclass reports itself as the main screen, turns the back key into a
 * two-press exit: the first press shows a toast and arms a flag for two seconds, and a second
 * press inside that window finishes the activity and asks AppManager to exit the app.
 */
package com.dalvavio.support.ui.activity;

import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.widget.Toast;

import com.dalvavio.support.manager.AppManager;

public class SupportBaseActivity extends AppCompatActivity {
    /**
     * Set by the first back press and cleared either by the 2000 ms callback posted on a Handler
     * or never reached if the second press comes first.
     */
    private boolean is2CallBack;

    /**
     * Subclasses return true to opt into the double-back exit; by default back presses go straight
     * to the superclass.
     */
    protected boolean isMainActivity(){
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (isMainActivity()&&(keyCode == KeyEvent.KEYCODE_BACK)) {
            if (!is2CallBack) {
                is2CallBack = true;
                Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        is2CallBack = false;
                    }
                }, 2000);
                return true;
            } else {
                finish();
                AppManager.getInstance().AppExit(this);
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
