/*
 * Lists one beautician's appointments in a pull-to-refresh endless list and opens the details of a
 * tapped item. onCreate binds the views and reads the "bid" extra. Every onResume and every swipe
 * refresh asks the beautician presenter for appointments, with both the start and the end taken
 * from AppointmentTimeUtil.getAppointmentTime(0). setResultData always stops the refresh spinner
 * and replaces the adapter's data when a non-null "List<AppointmentItem>" arrives. Loading
 * indicators and loadMore are left to BaseActivity.
 */
package com.dalvavio.beautician.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvavio.beautician.R;
import com.dalvavio.beautician.ui.adapter.AppointmentItemsAdapter;
import com.dalvavio.support.presenter.impl.BeauticianPresenter;
import com.dalvavio.support.ui.widget.EndlessRecyclerView;
import com.dalvavio.support.utils.AppointmentTimeUtil;
import com.dalvavio.support.utils.LogUtil;

import io.swagger.client.model.AppointmentItem;

import java.util.List;

/**
 * 美容师今日预约列表
 */
public class AppointmentsTodayActivity extends BaseActivity {
    private static final String TAG = AppointmentsTodayActivity.class.getSimpleName();

    protected BeauticianPresenter beauticianPresenter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private EndlessRecyclerView recyclerView;

    private AppointmentItemsAdapter appointmentItemsAdapter;

    private RelativeLayout commonHeaderRL;
    private TextView titleTV;
    private LinearLayout backLL;

    private List<AppointmentItem> appointmentItemList;
    /**
     * Beautician id from the "bid" int extra; Bundle.getInt yields 0 when that key is absent.
     */
    int bid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointments_today);

        initViews();

        // Read after initViews; the refresh listener set there reads this field only when a swipe
        // happens, by which time it holds the extra.
        bid = getIntent().getExtras().getInt("bid");

        // The presenter is first used in onResume, which runs after onCreate.
        beauticianPresenter = new BeauticianPresenter(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.verbose(TAG, "startDate: " + AppointmentTimeUtil.getAppointmentTime(0).getAppointmentTime());
        LogUtil.verbose(TAG, "endDate: " + AppointmentTimeUtil.getAppointmentTime(0).getAppointmentTime());

        // Fetches again on every resume, so returning from the details screen reloads the list.
        // Both bounds come from offset 0, and the trailing true is passed through to the
        // presenter.
        beauticianPresenter.getBeauticianAppointments(bid, AppointmentTimeUtil.getAppointmentTime(0).getAppointmentTime(), AppointmentTimeUtil.getAppointmentTime(0).getAppointmentTime(), true);
    }

    @Override
    protected void initViews() {
        titleTV = (TextView) findViewById(R.id.activity_header_common_title);
        backLL = (LinearLayout) findViewById(R.id.activity_header_common_back);
        commonHeaderRL = (RelativeLayout) findViewById(R.id.appointments_today_header);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.appointments_today_swipeRefresh);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Same request as in onResume; the spinner is stopped in setResultData or
                // showError.
                beauticianPresenter.getBeauticianAppointments(bid, AppointmentTimeUtil.getAppointmentTime(0).getAppointmentTime(), AppointmentTimeUtil.getAppointmentTime(0).getAppointmentTime(), true);
            }
        });

        recyclerView = (EndlessRecyclerView) findViewById(R.id.appointments_today_recycleView);


        commonHeaderRL.setBackgroundColor(getResources().getColor(R.color.mnj_style_yellow));
        titleTV.setText("今日预约");
        // This activity is the click listener, and onClick below handles the back view.
        backLL.setOnClickListener(this);

        appointmentItemsAdapter = new AppointmentItemsAdapter(this, R.layout.appointment_recyclerview_item);
        // Item taps reach onRecyclerViewItemClick through this listener.
        appointmentItemsAdapter.setOnRecyclerViewListener(this);
        recyclerView.initRecyclerView(appointmentItemsAdapter);
    }


    @Override
    public void onRecyclerViewItemClick(View v, int position) {
        Bundle bundle = new Bundle();
        // The position indexes the adapter's current data; the item's id becomes the "orderId"
        // extra that AppointmentDetailsActivity reads.
        String orderId = appointmentItemsAdapter.getItem(position).getId();
        bundle.putString("orderId", orderId);
        startActivity(new Intent(this, AppointmentDetailsActivity.class).putExtras(bundle));
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showError(String errorMsg) {
        LogUtil.error(TAG, errorMsg + "");
        Toast.makeText(this, errorMsg + "", Toast.LENGTH_SHORT).show();
        // Stops the spinner on failure too, so a failed swipe refresh does not keep spinning.
        swipeRefreshLayout.setRefreshing(false);
    }

    private void refreshDataSet(List<AppointmentItem> appointmentItems) {
        // A null list keeps the current items; a non-null list, even an empty one, is handed to
        // updateDataSet.
        if (appointmentItems != null) {
            appointmentItemsAdapter.updateDataSet(appointmentItems);
        }
    }


    @Override
    public void setResultData(String dataSetType, Object object) {
        // Stopped before the null check so that a null result also ends the refresh.
        swipeRefreshLayout.setRefreshing(false);
        if (object == null) {
            return;
        }

        // The type must equal "List<AppointmentItem>" ignoring case; other types are ignored.
        if (dataSetType.equalsIgnoreCase("List<AppointmentItem>")) {
            refreshDataSet((List<AppointmentItem>) object);
        }
    }

    @Override
    public Context getContext() {
        return super.getContext();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_header_common_back:
                finish();
                break;
        }
    }

    @Override
    public boolean loadMore() {
        // Defers to BaseActivity, whose version returns false.
        return super.loadMore();
    }
}
