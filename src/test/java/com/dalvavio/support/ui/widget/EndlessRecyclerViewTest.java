/*
 * Checks that EndlessRecyclerView asks its load-more listener for more only once a scroll settles
 * with the last item visible. The list is 400 pixels high and shows rows of 100 pixels, four at a
 * time, out of 20. Scrolling to position 8 settles far from the end and must not ask. Scrolling to
 * 19 brings the last row into view and must ask exactly once.
 */
package com.dalvavio.support.ui.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class EndlessRecyclerViewTest {

    @Test
    public void settlingOnTheLastItemAsksForMore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EndlessRecyclerView list = new EndlessRecyclerView(activity);
        activity.setContentView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400));
        list.initRecyclerView(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                TextView row = new TextView(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("第" + position + "项");
            }

            public int getItemCount() {
                return 20;
            }
        });
        int[] asked = {0};
        // The listener counts each request. It always returns true, because the pre-increment
        // gives at least 1.
        list.setLoadMoreListener(() -> ++asked[0] > 0);
        // Measuring and laying out by hand gives the list a size and attached rows under
        // Robolectric. Without them, a smooth scroll has nothing to move.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 400);

        list.smoothScrollToPosition(8);
        // Runs the main looper for five seconds of virtual time so that the smooth-scroll
        // animation finishes and the list returns to idle.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(RecyclerView.SCROLL_STATE_IDLE, list.getScrollState());
        assertEquals(0, asked[0]);
        list.smoothScrollToPosition(19);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(19, list.getmLayoutManager().findLastVisibleItemPosition());
        assertEquals(1, asked[0]);
    }
}
