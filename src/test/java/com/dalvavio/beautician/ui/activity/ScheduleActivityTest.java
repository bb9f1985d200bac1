/*
 * Tests ScheduleActivity, opened from the work tab's arrange button. It covers the date header,
 * the 13 hour cells plus a select-all cell and their colors, marking hours off, submitting a day
 * after a confirm dialog, the prompts shown when leaving a changed day or the screen, a screen too
 * short for the whole grid, and a save the server refuses and then accepts. setUp copies the
 * server's schedule rows and tearDown restores them under the store's lock, because both tests
 * save day-offs into the shared store. The helpers read the grid as letters so that a whole day
 * compares to one string.
 */
package com.dalvavio.beautician.ui.activity;

import static com.dalvavio.beautician.ui.activity.WorkScreens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvavio.beautician.R;
import com.dalvavio.beautician.Session;
import com.dalvavio.support.MNJLibraryInitializer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import io.swagger.client.model.Token;
import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ScheduleActivityTest {

    /**
     * Tomorrow's stored day-offs once every open hour is marked off: the hours 9 to 19 except the
     * booked 10 and 14.
     */
    private static final String ALL_OFF = "[9, 11, 12, 13, 15, 16, 17, 18, 19]";
    /**
     * The rows are deep copies, so edits the tests make to stored objects do not reach the saved
     * rows.
     */
    private final List<JsonObject> seeded = new ArrayList<>();
    private ScheduleActivity schedule;
    private GridView grid;

    @Before
    public void setUp() throws Exception {
        Session.signIn();
        for (JsonObject off : ApiServer.store().list("schedule")) seeded.add(off.deepCopy());
    }

    @After
    public void tearDown() {
        synchronized (ApiServer.store()) {
            ApiServer.store().list("schedule").clear();
            ApiServer.store().list("schedule").addAll(seeded);
        }
        Session.clear();
    }

    @Test
    public void daysHoursDayOffsSubmitPickerAndSavePrompt() throws Exception {
        schedule = WorkScreens.open(R.id.fragment_work_btn_arrange, ScheduleActivity.class);
        grid = (GridView) schedule.findViewById(R.id.schedule_gridView);
        Session.await(() -> header(R.id.selectedDate1, 1).length() > 0);
        assertEquals("排班管理", WorkScreens.text(schedule, R.id.activity_header_common_title));
        // The first four header boxes each hold a label in child 0 and a month-day in child 1. The
        // fifth holds only its label.
        assertEquals("今天" + day(0) + "明天" + day(1) + "后天" + day(2) + week(3) + day(3) + "更多日期",
                header(R.id.selectedDate1, 0) + header(R.id.selectedDate1, 1) + header(R.id.selectedDate2, 0)
                        + header(R.id.selectedDate2, 1) + header(R.id.selectedDate3, 0) + header(R.id.selectedDate3, 1)
                        + header(R.id.selectedDate4, 0) + header(R.id.selectedDate4, 1) + header(R.id.selectedDate5, 0));
        // Today: hours already begun are disabled; work ends at 20:00, so 20:00 and 21:00 are off-hours.
        for (int i = 0; i < 13; i++) {
            // Cell i is hour 9 + i. For example, at 14:xx cells 5 to 10 (14:00 to 19:00) are
            // enabled and all the others are not.
            assertEquals(i + 9 >= LocalTime.now().getHour() && i + 9 < 20, cell(i).isEnabled());
        }

        // Tomorrow: 10:00 and 14:00 booked, 12:00 and 13:00 off (w free, y booked, g off, x off-hours).
        schedule.findViewById(R.id.selectedDate2).performClick();
        // In that string, cells 1 and 5 are booked, cells 3 and 4 are off, and cells 11 and 12 are
        // outside working hours.
        Session.await(() -> cells().equals("wywggywwwwwxx全选"));
        // Clicking 11:00 marks it off and clicking 12:00 frees it, so "wywggy" becomes "wygwgy"
        // and the saved hours are 11 and 13.
        cell(2).performClick();
        cell(3).performClick();
        idle();
        assertEquals("wygwgywwwwwxx全选", cells());
        schedule.findViewById(R.id.activity_header_common_right_tv).performClick();
        answer("您确定要提交本日的排班吗？", DialogInterface.BUTTON_POSITIVE);
        // The saved day reloads from the server, so the test waits for both the stored hours and
        // the redrawn grid.
        Session.await(() -> daysOff(1).equals("[11, 13]") && cells().equals("wygwgywwwwwxx全选"));

        // Cell 13 is the toggle cell. With free hours present, it marks every free open hour off
        // and relabels itself, while booked and disabled cells keep their look.
        cell(13).performClick();
        idle();
        assertEquals("gygggygggggxx全部取消", cells());
        schedule.findViewById(R.id.activity_header_common_right_tv).performClick();
        // The saved day reloads; its answer is held until the cleared grid has drawn.
        synchronized (ApiServer.store()) {
            answer("您确定要提交本日的排班吗？", DialogInterface.BUTTON_POSITIVE);
        }
        // Polls up to 500 times at 20 ms, about ten seconds, until the save reaches the store.
        // daysOff takes the lock on each poll, so the server can write between polls.
        for (int i = 0; i < 500 && !daysOff(1).equals(ALL_OFF); i++) Thread.sleep(20);
        // Holding the lock again keeps the day's reload from being answered, which lets the test
        // see the grid cleared to all free before the stored day-offs come back.
        synchronized (ApiServer.store()) {
            Session.await(() -> {
                idle();
                return cells().equals("wwwwwwwwwwwxx全选");
            });
        }
        Session.await(() -> cells().equals("gygggygggggxx全部取消"));
        // With every free hour marked off, the toggle frees them all again. This change is only
        // local and is not submitted.
        cell(13).performClick();
        idle();
        assertEquals("wywwwywwwwwxx全选", cells());

        // Another day: leaving the changed day asks first; the picker offers the day four days on.
        schedule.findViewById(R.id.selectedDate5).performClick();
        // Declining to save closes the prompt. The next dialog is the date picker, and its
        // positive button picks the day four days on.
        answer("您要保存本日的排班设置吗？", DialogInterface.BUTTON_NEGATIVE);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Session.await(() -> header(R.id.selectedDate1, 1).equals(day(4)));
        // After the pick, the header's first two boxes show weekday labels for days four and five
        // instead of today and tomorrow.
        assertEquals(week(4) + week(5), header(R.id.selectedDate1, 0) + header(R.id.selectedDate2, 0));
        assertEquals("wwwwwwwwwwwxx全选", cells());

        // Marking 9:00 off and pressing back brings up the leave-screen prompt, whose positive
        // answer saves and finishes.
        cell(0).performClick();
        idle();
        schedule.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        answer("是否保存之前的操作？", DialogInterface.BUTTON_POSITIVE);
        assertTrue(schedule.isFinishing());
        Session.await(() -> daysOff(4).equals("[9]"));
        // Tomorrow still holds ALL_OFF, showing that the local toggle back to free was never
        // stored.
        assertEquals(ALL_OFF, daysOff(1));
    }

    /** A screen that shows only part of the grid; a save the server refuses, then one it takes. */
    @Test
    @Config(qualifiers = "h280dp")
    public void aPartlyShownGridAndASaveSentAgainAfterItFailed() throws Exception {
        schedule = WorkScreens.open(R.id.fragment_work_btn_arrange, ScheduleActivity.class);
        grid = (GridView) schedule.findViewById(R.id.schedule_gridView);
        Session.await(() -> header(R.id.selectedDate1, 1).length() > 0);
        // Fewer than 14 children means some cells are not drawn. This is why cell() offsets
        // positions by the first visible one.
        assertTrue(grid.getChildCount() < 14);
        schedule.findViewById(R.id.selectedDate2).performClick();
        Session.await(() -> cells(6).equals("wywggy"));
        // Scrolled down and back, the cells of the off-hours are drawn again for open hours.
        grid.scrollListBy(grid.getHeight());
        idle();
        grid.scrollListBy(-grid.getHeight());
        idle();
        assertEquals("wywggywwwww", cells(11));

        // Installing a client that sends the token "expired" makes the next save fail. The test
        // waits for the toast and finds the store still holding [12, 13].
        Token expired = new Token();
        expired.setToken("expired");
        MNJLibraryInitializer.getInstance().resetApiClient(expired);
        cell(2).performClick();
        idle();
        ShadowToast.reset();
        schedule.findViewById(R.id.activity_header_common_right_tv).performClick();
        answer("您确定要提交本日的排班吗？", DialogInterface.BUTTON_POSITIVE);
        Session.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("[12, 13]", daysOff(1));

        // resetApiClient with the stored token restores a working client. The refused change is
        // still on the grid, so clicking 11:00 frees it again, and with 9:00 marked off the save
        // stores [9, 12, 13].
        MNJLibraryInitializer.getInstance().resetApiClient(MNJLibraryInitializer.getInstance().getToken());
        cell(2).performClick();
        cell(0).performClick();
        idle();
        schedule.findViewById(R.id.activity_header_common_right_tv).performClick();
        answer("您确定要提交本日的排班吗？", DialogInterface.BUTTON_POSITIVE);
        Session.await(() -> daysOff(1).contains("9"));
        assertEquals("[9, 12, 13]", daysOff(1));
    }

    private String header(int id, int child) {
        // Child 0 of a header box is its label and child 1 is its date.
        return ((TextView) ((LinearLayout) schedule.findViewById(id)).getChildAt(child)).getText().toString();
    }

    private static String day(int offset) {
        LocalDate d = LocalDate.now().plusDays(offset);
        // Month and day are joined by a dash without zero padding, matching the header text.
        return d.getMonthValue() + "-" + d.getDayOfMonth();
    }

    private static String week(int offset) {
        // getDayOfWeek().getValue() runs from 1 for Monday to 7 for Sunday, so subtracting one
        // indexes the seven characters. For example, Wednesday is 3, which gives index 2, the
        // third character.
        return "周" + "一二三四五六日".charAt(LocalDate.now().plusDays(offset).getDayOfWeek().getValue() - 1);
    }

    private CheckBox cell(int position) {
        // The grid's children are only the drawn cells, so a position must be on screen. Each
        // child holds its CheckBox at index 0.
        return (CheckBox) ((ViewGroup) grid.getChildAt(position - grid.getFirstVisiblePosition())).getChildAt(0);
    }

    /** The hour cells as letters (w free, y booked, g day off, x disabled) and the toggle cell's label. */
    private String cells() {
        return cells(13) + cell(13).getText();
    }

    /** The first hour cells as letters. */
    private String cells(int count) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < count; i++) {
            int color = ((ColorDrawable) cell(i).getBackground()).getColor();
            // Enabled is checked first, so a disabled cell reads 'x' whatever its color. Other
            // colors are matched against the two resources, and anything else reads 'w'.
            out.append(!cell(i).isEnabled() ? 'x' : color == schedule.getResources().getColor(R.color.mnj_style_yellow) ? 'y'
                    : color == schedule.getResources().getColor(R.color.text_style_888888) ? 'g' : 'w');
        }
        return out.toString();
    }

    private static void answer(String message, int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The message is asserted before clicking, so an unexpected prompt fails the test instead
        // of being answered.
        assertEquals(message, org.robolectric.Shadows.shadowOf(dialog).getMessage().toString());
        dialog.getButton(button).performClick();
        idle();
    }

    /** The day-off hours the server holds for the day that many days on. */
    private static String daysOff(int offset) {
        // A TreeSet sorts the hours and drops duplicates, so the result, such as "[11, 13]", does
        // not depend on the order of rows in the store.
        TreeSet<Integer> hours = new TreeSet<>();
        synchronized (ApiServer.store()) {
            for (JsonObject off : ApiServer.store().where("schedule", "date", LocalDate.now().plusDays(offset))) {
                hours.add(off.get("hour").getAsInt());
            }
        }
        return hours.toString();
    }
}
