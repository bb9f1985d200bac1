/*
 * Two-tab screen listing one beautician's orders, with ongoing orders on tab 0 and finished orders
 * on tab 1. Each tab is the same inflated layout holding a SwipeRefreshLayout, an
 * EndlessRecyclerView and its own OrderItemsAdapter. A BeauticianPresenter requests pages of 20
 * orders. Results come back through setResultData, keyed by dataset type, and failures come back
 * through showError. currentIndex is updated only when a page is selected, and it decides which
 * list loadMore, item clicks and errors act on.
 */
package com.dalvavio.beautician.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvavio.beautician.R;
import com.dalvavio.beautician.ui.adapter.OrderItemsAdapter;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.impl.BeauticianPresenter;
import com.dalvavio.support.ui.widget.EndlessRecyclerView;
import com.dalvavio.support.utils.LogUtil;

import io.swagger.client.model.OrderItem;

import java.util.ArrayList;
import java.util.List;

public class AllOrdersActivity extends BaseActivity {

    private static final String TAG = AllOrdersActivity.class.getSimpleName();
    private LinearLayout backLL;
    private TextView titleTV;
    private RelativeLayout commonHeaderRL;


    /**
     * Read from the "bid" intent extra and passed as the first argument to every presenter
     * request.
     */
    private int bid;

    private View finishedOrdersView, ongoingOrdersView;
    private SwipeRefreshLayout finishedSRL, ongoingSRL;
    private EndlessRecyclerView finishedERV, ongoingERV;
    private OrderItemsAdapter finishedAdapter, ongoingAdapter;
    private List<OrderItem> finishedList, ongoingList;

    private BeauticianPresenter beauticianPresenter;


    //viewpager
    private ViewPager viewPager;
    private TextView viewPagerTab1;
    private TextView viewPagerTab2;
    private List<View> views;

    private ImageView mImageView;
    /**
     * offset is half the screen width, which is how far the cursor moves per tab. currentIndex is
     * the selected tab, 0 or 1.
     */
    private int bmpW, offset = 0, currentIndex = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_orders);
        // Views and both lists must exist before initData, because the presenter's replies go to
        // setResultData, which touches both refresh layouts and both recycler views.
        initViews();
        InitViewPager();
        initData();
    }

    private void initData() {
        // If the intent carries no extras this throws; if the bundle lacks "bid", getInt returns
        // 0.
        bid = getIntent().getExtras().getInt("bid");
        LogUtil.verbose(TAG, "bid: " + bid);
        beauticianPresenter = new BeauticianPresenter(this);
        // Only the ongoing list is fetched here, since tab 0 is shown first; the finished list is
        // fetched when tab 1 is selected.
        beauticianPresenter.getOngoingOrdersByBeautician(bid, 20, 0);
    }

    @Override
    protected void initViews() {
        backLL = (LinearLayout) findViewById(R.id.activity_header_common_back);
        titleTV = (TextView) findViewById(R.id.activity_header_common_title);
        commonHeaderRL= (RelativeLayout) findViewById(R.id.allOrders_header);
        backLL.setOnClickListener(this);
        titleTV.setText("全部订单");
        commonHeaderRL.setBackgroundResource(R.color.mnj_style_yellow);
    }

    /**
     * Views are looked up inside v, not the activity, because both pages inflate the same layout
     * with identical ids.
     */
    public void initOngoingRV(View v) {
        ongoingSRL = (SwipeRefreshLayout) v.findViewById(R.id.allOrders_viewpager_swipeRefresh);
        ongoingSRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh resets the request page, the last-page flag and the failure flag
                // before asking for page 0, so paging can resume after the end was reached
                // earlier.
                ongoingERV.setRequestPage(0);
                ongoingERV.setIsLastPage(false);
                ongoingAdapter.setIsRequestFailed(false);
                beauticianPresenter.getOngoingOrdersByBeautician(bid, 20, 0);
            }
        });
        ongoingList = new ArrayList<>();

        ongoingERV = (EndlessRecyclerView) v.findViewById(R.id.allOrders_viewpager_recycleView);
        ongoingAdapter = new OrderItemsAdapter(this, R.layout.allorders_item, ongoingList);
        // The activity itself handles item clicks and load-more callbacks for both lists.
        ongoingAdapter.setOnRecyclerViewListener(this);
        ongoingERV.initRecyclerView(ongoingAdapter);
        ongoingERV.setLoadMoreListener(this);
    }

    public void initFinishedRV(View v) {
        finishedSRL = (SwipeRefreshLayout) v.findViewById(R.id.allOrders_viewpager_swipeRefresh);
        finishedSRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                finishedERV.setRequestPage(0);
                finishedERV.setIsLastPage(false);
                finishedAdapter.setIsRequestFailed(false);
                beauticianPresenter.getFinishedOrdersByBeautician(bid, 20, 0);
            }
        });
        finishedList = new ArrayList<>();

        finishedERV = (EndlessRecyclerView) v.findViewById(R.id.allOrders_viewpager_recycleView);
        finishedAdapter = new OrderItemsAdapter(this, R.layout.allorders_item, finishedList);
        finishedAdapter.setOnRecyclerViewListener(this);
        finishedERV.initRecyclerView(finishedAdapter);
        finishedERV.setLoadMoreListener(this);
    }

    private void InitViewPager() {
        viewPagerTab1 = (TextView) findViewById(R.id.allOrders_viewpager_tab1);
        viewPagerTab2 = (TextView) findViewById(R.id.allOrders_viewpager_tab2);
        mImageView = (ImageView) findViewById(R.id.allOrders_viewpager_cursor);
        bmpW = mImageView.getWidth();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;// 获取分辨率宽度
        // For example, a 1080px-wide screen gives an offset of 540, so the cursor slides 540px
        // between the two tabs.
        offset = (screenW / 2);// 计算偏移量
        final Matrix matrix = new Matrix();
        // currentIndex is still 0 here, so the cursor starts untranslated under the first tab.
        matrix.postTranslate(offset * currentIndex, 0);
        mImageView.setImageMatrix(matrix);// 设置动画初始位置

        viewPagerTab1.setOnClickListener(new MyViewPagerOnClickListener(0));
        viewPagerTab2.setOnClickListener(new MyViewPagerOnClickListener(1));

        viewPager = (ViewPager) findViewById(R.id.allOrders_viewpager);
        views = new ArrayList<View>();

        ongoingOrdersView = LayoutInflater.from(this).inflate(R.layout.allorders_viewpager, null);
        finishedOrdersView = LayoutInflater.from(this).inflate(R.layout.allorders_viewpager, null);

        views.add(ongoingOrdersView);
        views.add(finishedOrdersView);

        viewPager.setAdapter(new ViewPagerAdapter(views));
        // The page is set before the listener is registered, so no onPageSelected fires for the
        // first page; its first load comes from initData instead.
        viewPager.setCurrentItem(0);
        // The listener copies offset when it is constructed, so offset must already be computed
        // above.
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());

        // The lists are built after inflation because initOngoingRV and initFinishedRV search
        // inside these page views.
        initOngoingRV(ongoingOrdersView);
        initFinishedRV(finishedOrdersView);
    }

    @Override
    public void onRecyclerViewItemClick(View v, int position) {
        // The order id is taken from the adapter of the tab that is currently selected.
        Bundle b = new Bundle();
        if (currentIndex == 0)
            b.putString("orderId", ongoingAdapter.getItem(position).getId());
        else if (currentIndex == 1)
            b.putString("orderId", finishedAdapter.getItem(position).getId());
        startActivity(new Intent(this, OrderStateActivity.class).putExtras(b));
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    /**
     * Only the load-more flags of both lists are cleared, so neither list stays blocked from
     * loading further pages.
     */
    @Override
    public void hideLoading() {
        ongoingERV.setIsLoading(false);
        finishedERV.setIsLoading(false);
    }

    /**
     * The failure is charged to the currently selected tab's adapter. Both refresh spinners are
     * stopped, because the reply does not say which list it belongs to.
     */
    @Override
    public void showError(String errorMsg) {
        LogUtil.error(TAG, errorMsg + "");
        Toast.makeText(this, errorMsg + "", Toast.LENGTH_SHORT).show();
        ongoingSRL.setRefreshing(false);
        finishedSRL.setRefreshing(false);

        if (currentIndex == 0) {
            ongoingAdapter.onRequestFailed();
            ongoingERV.setIsLoading(false);
        } else if (currentIndex == 1) {
            finishedAdapter.onRequestFailed();
            finishedERV.setIsLoading(false);
        }

    }

    /**
     * Every reply stops both spinners and clears both loading flags. A non-null result is then
     * routed by comparing dataSetType, ignoring case, with the names of the two dataset types.
     */
    @Override
    public void setResultData(String dataSetType, Object object) {
        ongoingSRL.setRefreshing(false);
        finishedSRL.setRefreshing(false);
        ongoingERV.setIsLoading(false);
        finishedERV.setIsLoading(false);

        if (object != null) {
            if (dataSetType.equalsIgnoreCase(Constants.DATASET_TYPE.BEAUTICIAN_API.OngoingOrdersByBeautician.toString())) {
                ongoingAdapter.setIsRequestFailed(false);
                ongoingERV.updateCurrentPage();
                ongoingAdapter.updateDataSet((List<OrderItem>) object, ongoingERV.getCurrrentPage());
                // An empty page marks the list as finished, so loadMore issues no further requests
                // for it.
                if (((List<OrderItem>) object).size() == 0)
                    ongoingERV.setIsLastPage(true);
            } else if (dataSetType.equalsIgnoreCase(Constants.DATASET_TYPE.BEAUTICIAN_API.FinishedOrdersByBeautician.toString())) {
                finishedAdapter.setIsRequestFailed(false);
                finishedERV.updateCurrentPage();
                // The finished adapter is set to finished-order mode before every update of its
                // data.
                finishedAdapter.setIsFinishedOrder(true);
                finishedAdapter.updateDataSet((List<OrderItem>) object, finishedERV.getCurrrentPage());
                if (((List<OrderItem>) object).size() == 0)
                    finishedERV.setIsLastPage(true);
            }
        }
    }
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_header_common_back:
                finish();
                break;
        }
    }

    /**
     * Returns true only when a request was actually sent. Nothing is sent while a request is in
     * flight or after the last page. After a failed request plusRequestPage is skipped, so the
     * same page is sent again. For example, if page 1 fails, the next call requests page 1 again,
     * not page 2.
     */
    @Override
    public boolean loadMore() {
        boolean loaded = false;
        if (currentIndex == 0) {
            if (!ongoingERV.getIsLastPage() && !ongoingERV.getIsLoading()) {
                ongoingERV.setIsLoading(true);
                if (!ongoingAdapter.isRequestFailed())
                    ongoingERV.plusRequestPage();
                beauticianPresenter.getOngoingOrdersByBeautician(bid, 20, ongoingERV.getRequestPage());
                loaded = true;
            }
        } else if (currentIndex == 1) {
            if (!finishedERV.getIsLastPage() && !finishedERV.getIsLoading()) {
                finishedERV.setIsLoading(true);
                if (!finishedAdapter.isRequestFailed())
                    finishedERV.plusRequestPage();
                beauticianPresenter.getFinishedOrdersByBeautician(bid, 20, finishedERV.getRequestPage());
                loaded = true;
            }
        }
        return loaded;
    }

    /**
     * 头标点击监听
     */
    private class MyViewPagerOnClickListener implements View.OnClickListener {
        private int index = 0;

        public MyViewPagerOnClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            viewPager.setCurrentItem(index);
        }
    }

    /**
     * Moves the tab cursor and reloads the newly selected list from its first page.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        int one = offset;

        @Override
        public void onPageSelected(int position) {
            // The start position must be computed before currentIndex is overwritten. For example,
            // going from tab 0 to tab 1 with an offset of 540 animates x from 0 to 540.
            Animation animation = new TranslateAnimation(one * currentIndex, one * position, 0, 0);
            currentIndex = position;
            // setFillAfter keeps the cursor at its end position once the 300 ms animation
            // finishes.
            animation.setFillAfter(true);
            animation.setDuration(300);
            mImageView.startAnimation(animation);

            // Each visit to a tab resets its paging state and clears its rows, then fetches page
            // 0, so the list is refetched from the start every time.
            if (position == 0) {
                ongoingERV.setCurrrentPage(0);
                ongoingERV.setIsLastPage(false);
                ongoingERV.setRequestPage(0);
                ongoingAdapter.clearDataSet();
                beauticianPresenter.getOngoingOrdersByBeautician(bid, 20, 0);
            } else if (position == 1) {
                finishedERV.setCurrrentPage(0);
                finishedERV.setRequestPage(0);
                finishedERV.setIsLastPage(false);
                finishedAdapter.clearDataSet();
                beauticianPresenter.getFinishedOrdersByBeautician(bid, 20, 0);
            }
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

    }

    /**
     * Pages over a fixed list of prebuilt views. Each view serves as its own page key, so
     * isViewFromObject compares by identity, and destroyItem simply detaches the view for later
     * reuse.
     */
    class ViewPagerAdapter extends PagerAdapter {

        // 界面列表
        private List<View> listViews;

        public ViewPagerAdapter(List<View> mListViews) {
            listViews = mListViews;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(listViews.get(position));

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adding the view and returning that same view pairs it with the identity check in
            // isViewFromObject.
            container.addView(listViews.get(position), 0);
            return listViews.get(position);
        }

        @Override
        public int getCount() {
            return listViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

    }
}
