/*
 * Reads and writes string and boolean entries in the private preferences file named by APP, always
 * reached through the application's context. Writes either commit on the calling thread or, when
 * asked, try apply and fall back to commit if apply throws. Reads swallow any exception and hand
 * back the caller's default.
 */
package com.dalvavio.support.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.dalvavio.support.app.MNJBaseApplication;

import java.util.Iterator;

import org.json.JSONObject;

public class PrefUtil {
    public static final String APP = "mnj_app";

    public static void saveToPrefs(String key, String value) {
        saveToPrefs(key, value, false);
    }

    public static void saveToPrefs(String key, boolean value) {
        saveToPrefs(key, value, false);
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static void saveToPrefs(String key, String value, boolean asynchronously) {
        SharedPreferences prefs = MNJBaseApplication.getAppContext().getSharedPreferences(APP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // apply queues the disk write and returns at once, while commit writes before returning;
        // the boolean result of commit is dropped here.
        if (asynchronously) {
            try {
                editor.apply();
            } catch (Throwable e) {
                editor.commit();
                e.printStackTrace();
            }
        } else {
            editor.commit();
        }
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static void saveToPrefs(String key, boolean value, boolean asynchronously) {
        SharedPreferences prefs = MNJBaseApplication.getAppContext().getSharedPreferences(APP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        if (asynchronously) {
            try {
                editor.apply();
            } catch (Throwable e) {
                editor.commit();
                e.printStackTrace();
            }
        } else {
            editor.commit();
        }
    }

    /**
     * Stores every top-level key of the object as a string in one edit and one commit. optString
     * turns a number 5 into "5" and a nested object into its JSON text, so later reads must use
     * the string getter.
     */
    public static void saveToPrefs(JSONObject jsonObject) {
        SharedPreferences prefs = MNJBaseApplication.getAppContext().getSharedPreferences(APP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        for (Iterator<String> iterator = jsonObject.keys(); iterator.hasNext(); ) {
            String key = iterator.next();
            String value = jsonObject.optString(key);
            editor.putString(key, value);
        }
        editor.commit();
    }

    public static String getFromPrefs(String key, String defValue) {
        SharedPreferences sharedPrefs = MNJBaseApplication.getAppContext().getSharedPreferences(APP, Context.MODE_PRIVATE);
        try {
            // getString throws ClassCastException when the key holds another type, such as a
            // boolean saved by the overloads here. The catch then returns defValue unchanged.
            defValue = sharedPrefs.getString(key, defValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defValue;
    }

    public static boolean getFromPrefs(String key, boolean defValue) {
        SharedPreferences sharedPrefs = MNJBaseApplication.getAppContext().getSharedPreferences(APP, Context.MODE_PRIVATE);
        try {
            defValue = sharedPrefs.getBoolean(key, defValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defValue;
    }

    /**
     * Removing a key that is absent leaves the file as it was and still commits.
     */
    public static void removeFromPrefs(String key) {
        SharedPreferences prefs = MNJBaseApplication.getAppContext().getSharedPreferences(APP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        editor.commit();
    }

}
