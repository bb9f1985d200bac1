/*
 * Opens ServiceDetailsActivity with service 1 in the "sid" extra, against the server, and checks
 * the texts filled from the fetched item. It also checks the struck-through original price and the
 * numbered step list. ServiceDetailsStepAdapter is checked to keep the contents of a list edited
 * after construction. Tapping the phone view must start a dial intent and leave the screen open.
 */
package com.dalvavio.beautician.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalvavio.beautician.R;
import com.dalvavio.beautician.Session;
import com.dalvavio.beautician.ui.adapter.ServiceDetailsStepAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ServiceDetailsActivityTest {

    @After
    public void tearDown() {
        Session.clear();
    }

    /** Opened as an activity message's read-all opens it (see ChatConcernedActivityTest). */
    @Test
    public void showsTheItemDetailsFromTheServer() throws Exception {
        Session.server();
        Session.signIn();
        Activity details = Robolectric.buildActivity(ServiceDetailsActivity.class,
                new Intent().putExtra("sid", 1)).setup().get();
        // The fields fill only after the item is fetched, so the test waits for a non-empty name
        // before reading any of them.
        Session.await(() -> text(details, R.id.service_details_name).length() > 0);
        assertEquals("深层补水护理", text(details, R.id.service_details_name));
        assertEquals("￥198.0", text(details, R.id.service_details_saleCost));
        TextView cost = (TextView) details.findViewById(R.id.service_details_cost);
        assertEquals("￥298.0", cost.getText().toString());
        // The original price is drawn struck through, which shows as STRIKE_THRU_TEXT_FLAG set in
        // the view's paint flags.
        assertTrue((cost.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("三步补水，肌肤水润", text(details, R.id.service_details_summary));
        assertEquals("清洁、导入、面膜三步深层补水。", text(details, R.id.service_details_description));
        assertEquals("水之源", text(details, R.id.service_details_brand));
        assertEquals("干性肌肤", text(details, R.id.service_details_suitableCrowd));
        assertEquals("悦颜美容徐汇店", text(details, R.id.service_details_location));
        // Each caution line ends in a newline, the last one included, so the text ends with "\n".
        assertEquals("护理前请卸妆\n孕期请告知美容师\n", text(details, R.id.service_details_cautions));

        // Idling the looper lays out the steps list, so the view holders read below exist.
        ShadowLooper.idleMainLooper();
        RecyclerView steps = (RecyclerView) details.findViewById(R.id.service_details_stepsRecyclerView);
        String[] expected = {"面部清洁", "精华导入", "补水面膜"};
        assertEquals(3, steps.getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) {
            View step = steps.findViewHolderForAdapterPosition(i).itemView;
            // Each step's number is its position plus one.
            assertEquals(String.valueOf(i + 1), ((TextView) step.findViewById(R.id.service_details_recyclerviewitem_no)).getText().toString());
            assertEquals(expected[i], ((TextView) step.findViewById(R.id.service_details_recyclerviewitem_content)).getText().toString());
        }
        // The list the adapter was given, edited and handed back, keeps its steps.
        List<String> given = new ArrayList<>(Arrays.asList(expected));
        // The same list object goes to the constructor and, after one step is removed, to
        // updateDataSet. A count of 2 checks that the update leaves the list's current contents
        // and not an empty list.
        ServiceDetailsStepAdapter adapter = new ServiceDetailsStepAdapter(R.layout.service_details_recyclerviewitem, given);
        given.remove(0);
        adapter.updateDataSet(given);
        assertEquals(2, adapter.getItemCount());

        details.findViewById(R.id.service_details_phone).performClick();
        // The phone view starts an ACTION_DIAL intent; the test does not call from the screen
        // itself.
        assertEquals(Intent.ACTION_DIAL, shadowOf(details).getNextStartedActivity().getAction());
        assertFalse(details.isFinishing());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
