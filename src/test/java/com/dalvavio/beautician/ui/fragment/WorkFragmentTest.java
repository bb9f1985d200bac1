/*
 * Drives MainActivity's work dashboard under Robolectric against the stub API server. It checks
 * each figure against what the server returns for the same query. It then cancels beautician 1's
 * upcoming orders directly in the server store and pulls to refresh. Every order it edits is
 * recorded in the cancelled list, so tearDown can put each one's earlier state back and later
 * tests still see the seeded data.
 */
package com.dalvavio.beautician.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dalvavio.beautician.R;
import com.dalvavio.beautician.Session;
import com.dalvavio.beautician.ui.activity.MainActivity;
import com.dalvavio.beautician.ui.widget.RoundProgressBar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import io.swagger.client.model.AppointmentItem;
import io.swagger.client.model.OrderStatistics;
import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class WorkFragmentTest {

    /**
     * Orders whose state this test changed. Each keeps its earlier state under an extra "was"
     * property until tearDown restores it.
     */
    private final List<JsonObject> cancelled = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Session.signIn();
    }

    @After
    public void tearDown() {
        synchronized (ApiServer.store()) {
            // remove("was") both drops the extra property and returns the saved state, which then
            // replaces "state". This runs under the same store lock as the edit. If the test fails
            // midway, only the orders already added here are restored.
            for (JsonObject o : cancelled) o.addProperty("state", o.remove("was").getAsString());
        }
        Session.clear();
    }

    @Test
    public void dashboardShowsTheServersFiguresAndPullToRefreshAsksAgain() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View work = main.findViewById(R.id.main_fl_container);
        // The header, today's count and the next appointment arrive from the server after setup,
        // so the test polls until all three are filled before asserting.
        Session.await(() -> !text(work, R.id.activity_header_common_title).isEmpty()
                && !text(work, R.id.fragment_work_tv_appointmentsToady_content).isEmpty()
                && !text(work, R.id.fragment_work_tv_latestAppointment_content).isEmpty());

        assertEquals("悦颜美容徐汇店", text(work, R.id.activity_header_common_title));
        // The expected monthly figures are fetched from the server with today's date rather than
        // written into the test, so they follow the seed.
        OrderStatistics stats = get("/metrics/orders?date=" + LocalDate.now(), OrderStatistics.class);
        assertEquals(stats.getMonthOrders() + "笔", text(work, R.id.fragment_work_tv_finishedOrders_content));
        assertEquals(stats.getMonthVolume() + "元", text(work, R.id.fragment_work_tv_finishedcAchievement_content));
        // Today the seed has 1001 (done), 1002, 1003 and the sub-account's 1004.
        assertEquals("3笔", text(work, R.id.fragment_work_tv_appointmentsToady_content));
        AppointmentItem next = get("/appointments/recent", AppointmentItem.class);
        assertEquals(next.getHour() + "点   " + next.getCustomerName() + "   " + next.getItemName(),
                text(work, R.id.fragment_work_tv_latestAppointment_content));
        RoundProgressBar ring = (RoundProgressBar) work.findViewById(R.id.fragment_work_rpb_orderNumGrowth);
        // The ring shows the growth rate floored at zero; for example, a rate of -5 should leave
        // progress at 0. It is polled because the ring is set later than the texts.
        Session.await(() -> progress(ring) == Math.max(0, stats.getAmountGrowthRate()));

        // Every upcoming appointment is cancelled at the server; a pull asks again.
        synchronized (ApiServer.store()) {
            // Only beautician 1's orders in state "0" or "1" are moved to "4". Orders in any other
            // state are left as they are.
            for (JsonObject o : ApiServer.store().where("orders", "beautician_id", 1)) {
                String state = o.get("state").getAsString();
                if (state.equals("0") || state.equals("1")) {
                    o.addProperty("was", state);
                    o.addProperty("state", "4");
                    cancelled.add(o);
                }
            }
        }
        // Pulling makes the fragment ask the server again. The latest appointment then reads the
        // "暂无预约" text and today's count drops from 3 to 1.
        pull((SwipeRefreshLayout) work.findViewById(R.id.fragment_work_swipeRefresh));
        Session.await(() -> "暂无预约".equals(text(work, R.id.fragment_work_tv_latestAppointment_content)));
        assertEquals("1笔", text(work, R.id.fragment_work_tv_appointmentsToady_content));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Reads RoundProgressBar's private "progress" field by reflection. This breaks if that field
     * is renamed.
     */
    private static int progress(RoundProgressBar ring) throws Exception {
        Field f = RoundProgressBar.class.getDeclaredField("progress");
        f.setAccessible(true);
        return f.getInt(ring);
    }

    /**
     * Sends a blocking GET through OkHttp to the host in the mnj.host system property, under
     * beautician 1's path and with the api_key header. Gson parses the body into the given type.
     */
    private static <T> T get(String path, Class<T> type) throws Exception {
        Request request = new Request.Builder().url("http://" + System.getProperty("mnj.host") + "/beauticians/1" + path)
                .header("api_key", "YOUR_BEAUTICIAN_API_TOKEN").build();
        return new Gson().fromJson(new OkHttpClient().newCall(request).execute().body().string(), type);
    }

    /** A finger drawn down the page from its top; Robolectric draws no frame, so the spinner's animation is ended by hand. */
    private static void pull(SwipeRefreshLayout layout) throws Exception {
        // All events share down time t and are spaced 20 ms apart at x 50, moving y from 5 down to
        // 600, with ACTION_UP at t + 120.
        long t = SystemClock.uptimeMillis();
        int[] ys = {5, 60, 200, 400, 600};
        for (int i = 0; i < ys.length; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 50, ys[i], 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 50, 600, 0));
        // onAnimationEnd is a protected View method, so it is reached by reflection and invoked on
        // each child whose class simple name is CircleImageView.
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i).getClass().getSimpleName().equals("CircleImageView")) end.invoke(layout.getChildAt(i));
        }
    }
}
