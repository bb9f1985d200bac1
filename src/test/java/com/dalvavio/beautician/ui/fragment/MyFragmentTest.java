/*
 * Opens MainActivity for a signed-in user, switches to the my tab and tests MyFragment. It checks
 * the profile texts, the head image and the version. The work-time dialog must reject an end time
 * that is not after the start and save a valid range to both the server and MNJApplication's
 * profile. The invite row's share board is checked along with the share calls recorded in
 * ShareAction.SHARED, and the name and about rows must open their screens. tearDown sets
 * beautician 1's work times back to 09:00 and 20:00 in the shared store, because the first test
 * saves new ones.
 */
package com.dalvavio.beautician.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dalvavio.beautician.R;
import com.dalvavio.beautician.Session;
import com.dalvavio.beautician.app.MNJApplication;
import com.dalvavio.beautician.ui.activity.AboutActivity;
import com.dalvavio.beautician.ui.activity.MainActivity;
import com.dalvavio.beautician.ui.activity.UserInformationActivity;
import com.google.gson.JsonObject;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {
    private MainActivity main;

    @Before
    public void openMyPage() throws Exception {
        Session.server();
        Session.signIn();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tv_my).performClick();
        // Running the pending transaction attaches MyFragment, so its views can be found through
        // main.
        main.getSupportFragmentManager().executePendingTransactions();
    }

    @After
    public void tearDown() {
        // The beautician object is fetched outside the lock, and only the writes to it are made
        // while holding the store's monitor.
        JsonObject beautician = ApiServer.store().get("beauticians", 1);
        synchronized (ApiServer.store()) {
            beautician.addProperty("work_start_time", "09:00");
            beautician.addProperty("work_end_time", "20:00");
        }
        Session.clear();
    }

    @Test
    public void myPageShowsProfileAndSavesWorkTime() throws Exception {
        assertEquals("李美美", text(main, R.id.tv_fragment_my_name));
        assertEquals("13800000001", text(main, R.id.tv_fragment_my_phone_num));
        ImageView head = (ImageView) main.findViewById(R.id.iv_fragment_my_head_img);
        // getCreatedFromResId tells which resource the head drawable came from, here the default
        // head.
        assertEquals(R.drawable.default_head, shadowOf(head.getDrawable()).getCreatedFromResId());
        assertEquals("1.0.4", text(main, R.id.TV_version_name));
        assertEquals("09:00-20:00", text(main, R.id.tv_fragment_my_work_time));

        // The pickers come back in view-tree order, and the values [9, 0, 20, 0] show them as
        // start hour, start minute, end hour and end minute.
        List<NumberPicker> pickers = openWorkTime();
        assertEquals(Arrays.asList(9, 0, 20, 0), values(pickers));
        // An end hour of 9 with start 9:00 makes the end equal to the start, and an equal end is
        // rejected with the toast.
        pickers.get(2).setValue(9);
        accept();
        assertEquals("结束工作时间不能在开始工作时间之前", ShadowToast.getTextOfLatestToast());
        // The sleep and idle give any request time to reach the server. The stored end staying at
        // 20:00 shows the rejected range was not sent.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals("20:00", ApiServer.store().get("beauticians", 1).get("work_end_time").getAsString());

        pickers = openWorkTime();
        // Start 10:00 and end 20:30 form a valid range.
        pickers.get(0).setValue(10);
        pickers.get(3).setValue(30);
        accept();
        // The save completes asynchronously, so the test waits for the shown range before checking
        // the profile and the store.
        Session.await(() -> "10:00-20:30".equals(text(main, R.id.tv_fragment_my_work_time)));
        assertEquals("10:00", MNJApplication.getBeauticianProfile().getWorkStartTime());
        assertEquals("20:30", MNJApplication.getBeauticianProfile().getWorkEndTime());
        assertEquals("20:30", ApiServer.store().get("beauticians", 1).get("work_end_time").getAsString());
    }

    @Test
    public void inviteRowSharesTheInvitation() {
        main.findViewById(R.id.LL_fragment_my_invite).performClick();
        ShadowAlertDialog board = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // The share board is a list dialog whose items are the SHARE_MEDIA names in this order.
        assertEquals(Arrays.asList("WEIXIN", "WEIXIN_CIRCLE", "SINA", "QQ"), names(board.getItems()));

        board.clickOnItem(0);
        assertEquals("分享邀请成功啦", ShadowToast.getTextOfLatestToast());
        // ShareAction.SHARED records the shares in order, so index 0 is the WEIXIN share and index
        // 1 the later SINA one.
        ShareAction shared = ShareAction.SHARED.get(0);
        assertEquals(SHARE_MEDIA.WEIXIN, shared.platform);
        assertEquals("美柠家", shared.title);
        assertEquals("邀请您加入美柠家", shared.text);
        // The target URL is built from the mnj.host system property.
        assertEquals("http://" + System.getProperty("mnj.host") + "/a/register", shared.targetUrl);

        board.clickOnItem(2);
        assertEquals(SHARE_MEDIA.SINA, ShareAction.SHARED.get(1).platform);
        // The SINA share carries an empty title, unlike the WEIXIN one.
        assertEquals("", ShareAction.SHARED.get(1).title);
    }

    @Test
    public void nameRowOpensTheProfile() {
        main.findViewById(R.id.LL_fragment_my_context_name).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        Activity info = Robolectric.buildActivity(UserInformationActivity.class, next).setup().get();
        assertEquals("李美美", text(info, R.id.tv_user_information_change_name));
        assertEquals("13800000001", text(info, R.id.tv_user_information_phone_number));
        assertEquals("女", text(info, R.id.tv_user_information_gender));
        assertEquals("上海市徐汇区", text(info, R.id.tv_user_information_location));

        // Changing the gender on MNJApplication's profile and building the screen again from the
        // same intent shows that the screen reads the gender from that profile when created.
        // Gender 0 gives 男.
        MNJApplication.getBeauticianProfile().getProfile().setGender(0);
        info = Robolectric.buildActivity(UserInformationActivity.class, next).setup().get();
        assertEquals("男", text(info, R.id.tv_user_information_gender));
    }

    @Test
    public void aboutRowShowsLogoNameAndVersion() {
        main.findViewById(R.id.LL_fragment_my_about).performClick();
        Activity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ArrayList<View> logo = new ArrayList<>();
        // The logo has no id to look it up by, so it is found through its content description
        // "logo".
        about.getWindow().getDecorView().findViewsWithText(logo, "logo", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals(R.mipmap.mnj_logo, shadowOf(((ImageView) logo.get(0)).getDrawable()).getCreatedFromResId());
        assertEquals("美柠家", text(about, R.id.about_tv_appName));
        assertEquals("版本 1.0.4", text(about, R.id.about_tv_version));
    }

    private List<NumberPicker> openWorkTime() {
        main.findViewById(R.id.LL_fragment_my_work_time).performClick();
        List<NumberPicker> pickers = new ArrayList<>();
        // The latest dialog's whole view tree is searched, so the pickers are found wherever the
        // dialog's layout nests them.
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), pickers);
        return pickers;
    }

    private static void collect(View view, List<NumberPicker> pickers) {
        if (view instanceof NumberPicker) {
            // A NumberPicker is collected without descending into it. Other groups are walked
            // depth-first in child order, which fixes the order of the returned pickers.
            pickers.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), pickers);
        }
    }

    private static List<Integer> values(List<NumberPicker> pickers) {
        List<Integer> values = new ArrayList<>();
        for (NumberPicker picker : pickers) values.add(picker.getValue());
        return values;
    }

    private static void accept() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static List<String> names(CharSequence[] items) {
        List<String> names = new ArrayList<>();
        for (CharSequence item : items) names.add(item.toString());
        return names;
    }

    /**
     * The helper is package-visible, so other tests in this package can use it.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
