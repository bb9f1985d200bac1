/*
 * Lists the logged-in beautician's customers in pages of 20, with pull-to-refresh and load-more on
 * scroll. The beautician id comes from the application's token and is passed to
 * BeauticianPresenter, which reports back through setResultData or showError. Paging state lives
 * in the EndlessRecyclerView (request page, current page, loading and last-page flags) and in the
 * adapter's request-failed flag. Refresh resets this state and asks for page 0 again, while
 * loadMore asks for the next page.
 */
package com.dalvavio.beautician.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvavio.beautician.R;
import com.dalvavio.beautician.app.MNJApplication;
import com.dalvavio.beautician.ui.adapter.CustomerItemsAdapter;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.impl.BeauticianPresenter;
import com.dalvavio.support.ui.widget.EndlessRecyclerView;
import com.dalvavio.support.utils.LogUtil;

import io.swagger.client.model.CustomerItem;

import java.util.List;

public class CustomersListActivity extends BaseActivity {
    private static final String TAG = CustomersListActivity.class.getSimpleName();

    private RelativeLayout commonHeaderRL;
    private LinearLayout backLL;
    private TextView titleTV;
    private SwipeRefreshLayout customerListSRL;
    private EndlessRecyclerView customerListERV;
    private CustomerItemsAdapter customerItemsAdapter;
    private List<CustomerItem> customerItemList;

    private BeauticianPresenter beauticianPresenter;
    private int bid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customers_list);

        initViews();

        bid = MNJApplication.getToken().getId();
        beauticianPresenter = new BeauticianPresenter(this);
        // The first request, page 0 of size 20, is sent only after initViews, because
        // setResultData and showError touch the list, the refresh layout and the adapter.
        beauticianPresenter.getCustomersByBeautician(bid, 20, 0);


    }

    @Override
    protected void initViews() {
        commonHeaderRL = (RelativeLayout) findViewById(R.id.customers_list_header);
        backLL = (LinearLayout) findViewById(R.id.activity_header_common_back);
        titleTV = (TextView) findViewById(R.id.activity_header_common_title);
        customerListSRL = (SwipeRefreshLayout) findViewById(R.id.customers_list_swipeRefresh);
        customerListERV = (EndlessRecyclerView) findViewById(R.id.customers_list_recycleView);

        commonHeaderRL.setBackgroundResource(R.color.mnj_style_yellow);
        backLL.setOnClickListener(this);
        titleTV.setText("顾客列表");

        customerListSRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts paging: page 0, not the last page and no failure, so loadMore
                // is allowed again once the result arrives.
                customerListERV.setRequestPage(0);
                customerListERV.setIsLastPage(false);
                customerItemsAdapter.setIsRequestFailed(false);
                beauticianPresenter.getCustomersByBeautician(bid, 20, 0);
            }
        });
        customerItemsAdapter = new CustomerItemsAdapter(CustomersListActivity.this, R.layout.customers_list_item);
        customerItemsAdapter.setOnRecyclerViewListener(CustomersListActivity.this);
        customerListERV.initRecyclerView(customerItemsAdapter);
        customerListERV.setLoadMoreListener(this);
    }

    @Override
    public void onRecyclerViewItemClick(View v, int position) {
        super.onRecyclerViewItemClick(v, position);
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
        // Stops both progress indicators so that later refresh or loadMore requests can start, and
        // notifies the adapter through onRequestFailed.
        LogUtil.error(TAG, "" + errorMsg);
        Toast.makeText(this, "" + errorMsg, Toast.LENGTH_SHORT).show();
        customerListSRL.setRefreshing(false);
        customerListERV.setIsLoading(false);
        customerItemsAdapter.onRequestFailed();
    }

    @Override
    public void setResultData(String dataSetType, Object object) {
        customerListSRL.setRefreshing(false);
        customerListERV.setIsLoading(false);

        // Null results, or results of other dataset types, only stop the indicators.
        if (object != null) {
            if (dataSetType.equalsIgnoreCase(Constants.DATASET_TYPE.BEAUTICIAN_API.CustomersByBeautician.toString())) {
                customerItemsAdapter.setIsRequestFailed(false);
                // The current page is advanced before the adapter update, so the adapter receives
                // the page these items belong to. An empty page marks the end of the list, which
                // blocks further loadMore calls.
                customerListERV.updateCurrentPage();
                customerItemsAdapter.updateDataSet((List) object, customerListERV.getCurrrentPage());
                if (((List) object).size() == 0)
                    customerListERV.setIsLastPage(true);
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

    @Override
    public boolean loadMore() {
        boolean isLoadingData;
        if ((!customerListERV.getIsLoading()) && (!customerListERV.getIsLastPage())) {
            customerListERV.setIsLoading(true);
            if (!customerItemsAdapter.isRequestFailed())
                customerListERV.plusRequestPage();
            beauticianPresenter.getCustomersByBeautician(bid, 20, customerListERV.getRequestPage());
            isLoadingData = true;
        } else
            isLoadingData = false;
        return isLoadingData;
    }
}
