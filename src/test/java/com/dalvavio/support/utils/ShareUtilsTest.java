/*
 * Checks that openH5ShareBoard shows a list of the given platforms, and that tapping one shares
 * the page's url, title, text and image resource on that platform and then shows a success toast.
 * ShareAction.SHARED is static and collects every share, so it is cleared after each test.
 */
package com.dalvavio.support.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareUtilsTest {

    @After
    public void tearDown() {
        ShareAction.SHARED.clear();
    }

    @Test
    public void h5BoardSharesTheCallersPageOnTheTappedPlatform() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareUtils.openH5ShareBoard(activity, "http://h5.example/a/1", "春季活动", "护理八折", android.R.drawable.ic_menu_share,
                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ);
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 is the second platform passed in, QQ. The list keeps the order of the arguments.
        shadowOf(board).clickOnItem(1);
        assertEquals(1, ShareAction.SHARED.size());
        ShareAction shared = ShareAction.SHARED.get(0);
        assertEquals(SHARE_MEDIA.QQ, shared.platform);
        assertEquals("http://h5.example/a/1", shared.targetUrl);
        assertEquals("春季活动", shared.title);
        assertEquals("护理八折", shared.text);
        assertEquals(android.R.drawable.ic_menu_share, shared.media.resId);
        assertEquals("分享成功啦", ShadowToast.getTextOfLatestToast());
    }
}
