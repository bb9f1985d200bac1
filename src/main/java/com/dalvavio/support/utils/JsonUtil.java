/*
 * Converts between objects and JSON text with one Gson built when the class loads.
 */
package com.dalvavio.support.utils;

import android.text.TextUtils;

import com.google.gson.Gson;

/**
 * Gson helpers. Empty or null text reads as null.
 */
public class JsonUtil {

    /**
     * One instance is reused by both methods instead of building a Gson per call.
     */
    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return gson.fromJson(json, clazz);
    }
}
