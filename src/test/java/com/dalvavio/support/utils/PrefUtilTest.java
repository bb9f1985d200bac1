/*
 * Checks that PrefUtil.saveToPrefs(JSONObject) stores every value as a string, that a boolean
 * saved directly reads back as a boolean, and that SharedPreferenceUtil's writes, reads and
 * clearAll leave PrefUtil's values alone.
 */
package com.dalvavio.support.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** PrefUtil and SharedPreferenceUtil keep separate files. */
@RunWith(RobolectricTestRunner.class)
public class PrefUtilTest {

    @Test
    public void jsonValuesAreStoredAsStringsAndTheFilesStayApart() throws Exception {
        PrefUtil.saveToPrefs(new JSONObject("{\"count\": 3, \"on\": true, \"name\": \"李美美\"}"));
        assertEquals("3", PrefUtil.getFromPrefs("count", ""));
        assertEquals("true", PrefUtil.getFromPrefs("on", ""));
        // "on" was stored as the string "true", so the boolean read returns the default false.
        assertFalse(PrefUtil.getFromPrefs("on", false));
        assertEquals("李美美", PrefUtil.getFromPrefs("name", ""));
        PrefUtil.saveToPrefs("asked", true);
        assertTrue(PrefUtil.getFromPrefs("asked", false));
        PrefUtil.removeFromPrefs("asked");
        assertFalse(PrefUtil.getFromPrefs("asked", false));

        // PrefUtil saved "name", but SharedPreferenceUtil does not see it and returns the default.
        assertEquals("none", SharedPreferenceUtil.getPrefString("name", "none"));
        SharedPreferenceUtil.setPrefInt("count", 7);
        assertEquals(7, SharedPreferenceUtil.getPrefInt("count", 0));
        // Setting count to 7 in SharedPreferenceUtil leaves PrefUtil's count at "3".
        assertEquals("3", PrefUtil.getFromPrefs("count", ""));
        SharedPreferenceUtil.clearAll();
        assertFalse(SharedPreferenceUtil.isKeyContains("count"));
        assertEquals("李美美", PrefUtil.getFromPrefs("name", ""));
    }
}
