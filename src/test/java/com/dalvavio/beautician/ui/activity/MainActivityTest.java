/*
 * Covers MainActivity's start-up with and without a stored session. Without a session it finishes
 * itself, shows a login prompt toast and starts LoginActivity, which is seen on the application's
 * shadow. With a session it shows WorkFragment in main_fl_container, and the my and work tabs swap
 * the container between MyFragment and WorkFragment. MyFragment shows the stored name and phone.
 */
package com.dalvavio.beautician.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.dalvavio.beautician.R;
import com.dalvavio.beautician.Session;
import com.dalvavio.beautician.ui.fragment.MyFragment;
import com.dalvavio.beautician.ui.fragment.WorkFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void tearDown() {
        Session.clear();
    }

    @Test
    public void withoutSessionTheLoginGateOpens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // No session is stored in this test, and that alone makes the activity finish during
        // setup.
        assertTrue(main.isFinishing());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void storedSessionShowsWorkThenMyPage() {
        // Session.store puts a session in place from the given values, with no server started. The
        // name and phone asserted on the my page are the ones passed here.
        Session.store("tok", 1, "李娜", "13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_fl_container) instanceof WorkFragment);

        main.findViewById(R.id.main_tv_my).performClick();
        // A tab click commits a fragment transaction that runs later. executePendingTransactions
        // runs it now so that findFragmentById sees the new fragment.
        main.getSupportFragmentManager().executePendingTransactions();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_fl_container) instanceof MyFragment);
        assertEquals("李娜", ((TextView) main.findViewById(R.id.tv_fragment_my_name)).getText().toString());
        assertEquals("13800000001", ((TextView) main.findViewById(R.id.tv_fragment_my_phone_num)).getText().toString());

        main.findViewById(R.id.main_tv_work).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_fl_container) instanceof WorkFragment);
    }
}
