/*
 * Shows the details of one beauty service, looked up by the integer "sid" passed in the launching
 * Intent. initViews wires the static controls and asks an ItemPresenter, built with this activity
 * as its IView, for the item. The result comes back through setResultData, which fills the text
 * fields and builds the horizontal list of steps. showLoading, hideLoading and showError are the
 * other IView callbacks and share the one ProgressDialog created in initViews.
 */
package com.dalvavio.beautician.ui.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvavio.beautician.R;
import com.dalvavio.beautician.ui.adapter.IOnRecyclerViewListener;
import com.dalvavio.beautician.ui.adapter.ServiceDetailsStepAdapter;
import com.dalvavio.support.presenter.impl.ItemPresenter;
import com.dalvavio.support.ui.IView;
import com.dalvavio.support.ui.widget.DividerItemDecoration;
import com.dalvavio.support.utils.LogUtil;

import io.swagger.client.model.ServiceDetails;

import java.util.List;

/**
 * Acts as the click handler for its own controls, as the IView target of ItemPresenter and as the
 * listener for clicks on step items.
 */
public class ServiceDetailsActivity extends BaseActivity implements View.OnClickListener, IView, IOnRecyclerViewListener {
    private static final String TAG = ServiceDetailsActivity.class.getSimpleName();
    private ItemPresenter itemPresenter;
    private Dialog loadingDialog;

    /**
     * Holds the last details object accepted by setResultData; it stays null until a result with
     * type "ServiceDetails" arrives.
     */
    private ServiceDetails serviceDetails;

    private Toolbar toolbar;
    private ImageButton backIB;
    private ImageButton phoneIB;
    private Button orderBtn;
    private LinearLayout mapLL;
    private ScrollView scrollView;
    private TextView detailsName;
    private TextView detailsSaleCost;
    private TextView detailsCost;
    private TextView detailsSummary;
    private TextView detailsDescription;
    private TextView detailsBrand;
    private TextView detailsTarget;
    private TextView detailsCautions;
    private TextView detailsLocation;

    private RecyclerView recyclerView;
    private ServiceDetailsStepAdapter serviceDetailsStepAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_details);
        // From KitKat on, the status and navigation bars are made translucent so the layout can
        // draw beneath them; older versions keep the default bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//透明状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        LogUtil.verbose(TAG, "onCreate");
        // initViews looks up views and starts the data request, so it has to run after
        // setContentView, or every findViewById would return null.
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_service_details, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initViews() {
        // The dialog is created before the presenter request is issued, so a showLoading call made
        // during that request already has a dialog to show.
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setTitle("数据加载中");
        backIB = (ImageButton) findViewById(R.id.service_details_back);
        phoneIB = (ImageButton) findViewById(R.id.service_details_phone);
        orderBtn = (Button) findViewById(R.id.service_details_btn_order);
        // The footer is hidden for the whole life of this screen, and nothing here shows it again.
        findViewById(R.id.activity_service_details_footer).setVisibility(View.GONE);
        mapLL = (LinearLayout) findViewById(R.id.service_details_map);
        scrollView = (ScrollView) findViewById(R.id.service_details_scrollview);

        backIB.setBackgroundResource(R.drawable.back_shadow);
        backIB.setOnClickListener(this);
        phoneIB.setOnClickListener(this);
        orderBtn.setOnClickListener(this);
        mapLL.setOnClickListener(this);

        // Bundle.getInt returns 0 when "sid" is absent, so a launch without that extra requests
        // item id 0.
        int sid = getIntent().getExtras().getInt("sid");
        itemPresenter = new ItemPresenter(this);
        // Nothing else is filled in here; the detail fields and the step list are populated only
        // once setResultData receives the result.
        itemPresenter.getItemDetails(sid);


    }

    /**
     * Runs only from initServiceDetails, so the list is built from the steps of the loaded service
     * and a new adapter replaces any earlier one.
     */
    private void initRecyclerView(List<String> stepsList) {
        recyclerView = (RecyclerView) findViewById(R.id.service_details_stepsRecyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Horizontal orientation makes the steps scroll sideways, and the divider decoration uses
        // the same orientation to match.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.HORIZONTAL));
        serviceDetailsStepAdapter = new ServiceDetailsStepAdapter(R.layout.service_details_recyclerviewitem, stepsList);
        serviceDetailsStepAdapter.setOnRecyclerViewListener(this);
        recyclerView.setAdapter(serviceDetailsStepAdapter);
    }

    @Override
    public void onRecyclerViewItemClick(View v, int position) {

    }

    @Override
    public void onRecyclerViewItemLongClick(View v, int position) {

    }

    @Override
    public void showLoading() {
        // The null and isShowing checks stop a second show() on a dialog that is already visible.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            // cancel() dismisses the dialog and also fires any cancel listener, whereas dismiss()
            // alone would not.
            loadingDialog.cancel();
        }
    }

    @Override
    public void showError(String errorMsg) {
        // Concatenating with "" turns a null message into the text "null", so makeText never gets
        // a null string.
        Toast.makeText(this, "" + errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setResultData(String dataSetType, Object object) {
        // A null result shows the "not found" toast whatever its type, while a non-null result of
        // any other type is silently ignored; the type match ignores case, so "servicedetails"
        // also matches.
        if (object != null) {
            if (dataSetType.equalsIgnoreCase("ServiceDetails")) {
                serviceDetails = (ServiceDetails) object;
                initServiceDetails(serviceDetails);

            }
        } else {
            Toast.makeText(this, "未找到该服务", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * The TextViews are looked up on every call because they are only needed once data has
     * arrived.
     */
    private void initServiceDetails(ServiceDetails serviceDetails) {
        detailsName = (TextView) findViewById(R.id.service_details_name);
        detailsSaleCost = (TextView) findViewById(R.id.service_details_saleCost);
        detailsCost = (TextView) findViewById(R.id.service_details_cost);
        detailsSummary = (TextView) findViewById(R.id.service_details_summary);
        detailsDescription = (TextView) findViewById(R.id.service_details_description);
        detailsBrand = (TextView) findViewById(R.id.service_details_brand);
        detailsTarget = (TextView) findViewById(R.id.service_details_suitableCrowd);
        detailsCautions = (TextView) findViewById(R.id.service_details_cautions);
        detailsLocation = (TextView) findViewById(R.id.service_details_location);

        detailsName.setText(serviceDetails.getName());
        // Both prices get a yuan sign prefix, so a sale cost of 88 is shown as "￥88".
        detailsSaleCost.setText("￥" + serviceDetails.getSaleCost());
        detailsCost.setText("￥" + serviceDetails.getCost());
        // setFlags replaces every paint flag with these two, giving the original price a
        // strike-through while keeping anti-aliasing.
        detailsCost.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中间添加横线
        detailsSummary.setText(serviceDetails.getSummary());
        detailsDescription.setText(serviceDetails.getDescription());
        detailsBrand.setText(serviceDetails.getBrand());
        detailsTarget.setText(serviceDetails.getTarget());

        // The location is optional; without one the field is set to empty text, clearing any
        // earlier value.
        if (serviceDetails.getLocation() != null) {
            detailsLocation.setText(serviceDetails.getLocation().getName());
        } else {
            detailsLocation.setText("");
        }

        // Each caution goes on its own line, followed by a newline, so ["a","b"] becomes "a\nb\n";
        // an empty list produces empty text.
        StringBuilder stringBuilder = new StringBuilder();
        for (String caution : serviceDetails.getCautions()) {
            stringBuilder.append(caution).append('\n');
        }
        detailsCautions.setText(stringBuilder.toString());

        // Tags are only logged and are not shown on screen.
        for (String tag : serviceDetails.getTags()) {
            LogUtil.verbose(TAG, "tag: " + tag);
        }

        initRecyclerView(serviceDetails.getSteps());

    }

    @Override
    public void onClick(View v) {
        // The order button and the map row also send clicks here but reach the default branch,
        // where nothing happens.
        int vId = v.getId();
        switch (vId) {
            case R.id.service_details_back:
                finish();
                break;
            case R.id.service_details_phone:
                // ACTION_DIAL without a data Uri opens the dialer with no number filled in.
                startActivity(new Intent(Intent.ACTION_DIAL));
                break;
            default:
                break;
        }
    }
}
