/*
 * Typed getters and setters for a separate private preferences file, FILE_NAME, reached through
 * the context held by the library initializer singleton, so it never touches PrefUtil's file. Each
 * call looks the file up anew. Every write opens its own editor and commits it on the calling
 * thread before returning.
 */
package com.dalvavio.support.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalvavio.support.MNJLibraryInitializer;

public class SharedPreferenceUtil {

    private static final String FILE_NAME = "ShardPref_MNJ";

    /**
     * Getters return defValue only when the key is absent. A key stored under a different type
     * makes the SharedPreferences getter throw ClassCastException, which is not caught here.
     */
    public static String getPrefString(String name, String defValue) {
        SharedPreferences settings = MNJLibraryInitializer.getInstance().getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return settings.getString(name, defValue);
    }

    public static void setPrefString(String name, String value) {
        SharedPreferences settings = MNJLibraryInitializer.getInstance().getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // commit blocks until the write reaches disk, so each call to these setters on the main
        // thread costs a disk write.
        settings.edit().putString(name, value).commit();
    }

    public static boolean getPrefBoolean(String name, boolean defValue) {
        SharedPreferences settings = MNJLibraryInitializer.getInstance().getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return settings.getBoolean(name, defValue);
    }

    public static void setPrefBoolean(String name, boolean value) {
        SharedPreferences settings = MNJLibraryInitializer.getInstance().getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        settings.edit().putBoolean(name, value).commit();
    }

    /**
     * An int and a long under the same name are different types to SharedPreferences, so a value
     * saved with setPrefLong cannot be read back with getPrefInt.
     */
    public static int getPrefInt(String name, int defValue) {
        SharedPreferences settings = MNJLibraryInitializer.getInstance().getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return settings.getInt(name, defValue);
    }

    public static void setPrefInt(String name, int value) {
        SharedPreferences settings = MNJLibraryInitializer.getInstance().getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        settings.edit().putInt(name, value).commit();
    }

    public static float getPrefFloat(String name, float defValue) {
        SharedPreferences settings = MNJLibraryInitializer.getInstance().getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);

        return settings.getFloat(name, defValue);
    }

    public static void setPrefFloat(String name, float value) {
        SharedPreferences settings = MNJLibraryInitializer.getInstance().getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        settings.edit().putFloat(name, value).commit();
    }

    public static long getPrefLong(Context context, String name, long defValue) {
        SharedPreferences settings = MNJLibraryInitializer.getInstance().getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return settings.getLong(name, defValue);
    }

    public static void setPrefLong(Context context, String name, long value) {
        SharedPreferences settings = MNJLibraryInitializer.getInstance().getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        settings.edit().putLong(name, value).commit();
    }

    /**
     * True for a key of any stored type, including one holding an empty string or false.
     */
    public static boolean isKeyContains(String key) {
        SharedPreferences settings = MNJLibraryInitializer.getInstance().getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return settings.contains(key);
    }

    public static void removeKey(String key) {
        SharedPreferences settings = MNJLibraryInitializer.getInstance().getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.remove(key).commit();
    }

    /**
     * Wipes every key in this file alone; entries written through PrefUtil live in another file
     * and stay.
     */
    public static void clearAll() {
        SharedPreferences settings = MNJLibraryInitializer.getInstance().getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.clear().commit();
    }
}
