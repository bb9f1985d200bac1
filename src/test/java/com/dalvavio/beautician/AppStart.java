/*
 * Starts the local API server, launches the app's launcher activity under Robolectric and prints
 * which activity ends up in front.
 */
package com.dalvavio.beautician;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (not a *Test, so the test command skips it): starts the stand-in
 * server, builds the manifest's launcher as the device would and prints which screen opened.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        // Must run before the activity is built: it starts the server once and sets the mnj.host
        // property to its port.
        Session.server();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity launcher = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
        // Runs the tasks posted to the main looper during setup, so a delayed startActivity is
        // recorded before the check below.
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // If the launcher finished itself after starting another activity, that activity is
        // reported; otherwise the launcher is still showing. A launcher that starts screen B and
        // finishes prints B's class name.
        String screen = launcher.isFinishing() && next != null ? next.getComponent().getClassName() : launcher.getClass().getName();
        System.out.println("Launcher " + launcher.getClass().getSimpleName() + " opened; on screen: " + screen);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent launch) {
        try {
            return (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // Wraps the checked exception, so the run fails at once when the manifest names a
            // class missing from the classpath.
            throw new IllegalStateException(e);
        }
    }
}
