/*
 * Checks that TeleUtil.getDeviceIdOrUUID returns the telephony device id when there is one.
 * Otherwise it returns a name-based UUID built from the UTF-8 bytes of ANDROID_ID, and repeated
 * calls return the same value.
 */
package com.dalvavio.support.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class TeleUtilTest {

    @Test
    public void deviceIdElseAStableUuidFromAndroidId() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setDeviceId("860000000000001");
        assertEquals("860000000000001", TeleUtil.getDeviceIdOrUUID(app));
        // An empty device id sends the lookup to the ANDROID_ID fallback.
        shadowOf(phone).setDeviceId("");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        String expected = UUID.nameUUIDFromBytes("9774d56d682e549c".getBytes("UTF-8")).toString();
        assertEquals(expected, TeleUtil.getDeviceIdOrUUID(app));
        // A second call must return the same UUID, so the fallback depends only on ANDROID_ID.
        assertEquals(expected, TeleUtil.getDeviceIdOrUUID(app));
    }
}
