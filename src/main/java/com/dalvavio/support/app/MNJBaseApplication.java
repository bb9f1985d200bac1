/*
 * Application base that stores itself in the static AppContext during onCreate and initializes
 * MNJLibraryInitializer with it. After that, each static helper either forwards to the
 * initializer's singleton or uses AppContext for package queries. All of them depend on onCreate
 * having run, since AppContext is null until then.
 */
package com.dalvavio.support.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.dalvavio.support.MNJLibraryInitializer;

import io.swagger.client.model.BeauticianProfile;
import io.swagger.client.model.Token;
import io.swagger.client.model.User;

/**
 * Base application of the support library: keeps the application context and hands the session
 * calls on to MNJLibraryInitializer.
 */
public class MNJBaseApplication extends Application {

    public static Context AppContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before initialize is called, so AppContext is already set while the initializer
        // runs.
        AppContext = this;
        MNJLibraryInitializer.getInstance().initialize(this);
    }

    public static Context getAppContext() {
        return AppContext;
    }

    public static Token getToken() {
        return MNJLibraryInitializer.getInstance().getToken();
    }

    public static void clearToken() {
        MNJLibraryInitializer.getInstance().clearToken();
    }

    public static BeauticianProfile getBeauticianProfile() {
        return MNJLibraryInitializer.getInstance().getBeauticianProfile();
    }

    public static void clearBeauticianProfile() {
        MNJLibraryInitializer.getInstance().clearBeauticianProfile();
    }

    public static void setUser(User user) {
        MNJLibraryInitializer.getInstance().setUser(user);
    }

    public static User getUser_2() {
        return MNJLibraryInitializer.getInstance().getUser();
    }

    public static void clearUser() {
        MNJLibraryInitializer.getInstance().clearUser();
    }

    /**
     * Starts the package's launcher activity in a fresh task.
     */
    public static void RestartApp() {
        // getLaunchIntentForPackage returns null when the package has no launcher activity, and
        // then nothing is started.
        Intent intent = AppContext.getPackageManager().getLaunchIntentForPackage(AppContext.getPackageName());
        if (intent != null) {
            // Starting from a non-activity context needs FLAG_ACTIVITY_NEW_TASK. CLEAR_TASK
            // empties the target task first, so the launcher activity opens on its own.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            AppContext.startActivity(intent);
        }
    }

    public static String getVersionName() {
        try {
            // Flag 0 asks for no extra package details. If the app's own package is not found, the
            // version is returned as an empty string.
            return AppContext.getPackageManager().getPackageInfo(AppContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
