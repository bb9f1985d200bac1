/*
 * Reads the phone number, SIM serial, subscriber ID and device ID straight from the
 * TelephonyManager of the given Activity or Context. One method falls back to an identifier
 * derived from the secure ANDROID_ID setting when no device ID is available.
 */
package com.dalvavio.support.utils;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

public class TeleUtil {
    private static final String TAG = TeleUtil.class.getSimpleName();

    /**
     * 获得手机号码
     * 需要添加权限：
     * <uses-permission android:name="android.permission.READ_PHONE_STATE"/>
     */
    public static String getTeleNumber(Activity activity) {
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // The platform returns null when the number is unavailable, and the caller receives that
        // null unchanged.
        return tm.getLine1Number();
    }

    /**
     * 获取SIM卡串号
     * 需要添加权限：
     * <uses-permission android:name="android.permission.READ_PHONE_STATE"/>
     */
    public static String getSimSerialNumber(Activity activity) {
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getSimSerialNumber();
    }

    /**
     * 用户唯一标准
     * 需要添加权限：
     * <uses-permission android:name="android.permission.READ_PHONE_STATE"/>
     */
    public static String getSubscriberId(Activity activity) {
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getSubscriberId();
    }

    /**
     * 获取设备ID
     * 需要添加权限：
     * <uses-permission android:name="android.permission.READ_PHONE_STATE"/>
     */
    public static String getDeviceId(Activity activity) {
        TelephonyManager tManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        return tManager.getDeviceId();
    }
    /**
     * 获取设备ID
     * 需要添加权限：
     * <uses-permission android:name="android.permission.READ_PHONE_STATE"/>
     */
    public static String getDeviceId(Context context) {
        TelephonyManager tManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tManager.getDeviceId();
    }

    /**
     * 使用uuid产生deviceid
     */
    public static String getDeviceIdOrUUID(Context context)
    {
        TelephonyManager tManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = tManager.getDeviceId();
        // Both null and "" count as missing, so a device reporting either one goes down the
        // fallback path.
        if(deviceId==null || "".equalsIgnoreCase(deviceId))
        {
            String id =  android.provider.Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            String uid;
            try {
                // nameUUIDFromBytes hashes the bytes into a name-based UUID, so the same
                // ANDROID_ID yields the same string on every call. A null ANDROID_ID would throw
                // NullPointerException at getBytes.
                uid = UUID.nameUUIDFromBytes(id.getBytes("utf8")).toString();
                Log.v(TAG, "UUID: " + uid);
            } catch (UnsupportedEncodingException e) {
                // This fallback is the current time in milliseconds, so unlike the UUID it changes
                // from call to call.
                uid = String.valueOf(System.currentTimeMillis());
            }
            deviceId = uid;
        }
        return deviceId;
    }
}
