/*
 * Shows one appointment, fetched by the order id passed in the starting Intent, and lets the
 * beautician mark its service as finished. onCreate binds the views and reads the "orderId" extra.
 * It then creates an appointment presenter and an order presenter with this activity as their
 * view, and asks the appointment presenter for the details. Results come back through
 * setResultData: an "AppointmentDetails" result fills the text fields and stores the Appointment,
 * and a complete-order result of "1" opens the order state screen and closes this one. The finish
 * button's handler reads that stored Appointment, so it depends on the details having arrived
 * first.
 */
package com.dalvavio.beautician.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvavio.beautician.R;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.impl.AppointmentPresenter;
import com.dalvavio.support.presenter.impl.OrderPresenter;
import com.dalvavio.support.ui.IView;

import io.swagger.client.model.Appointment;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Acts as its own click listener and as the IView that both presenters report loading, errors and
 * results to.
 */
public class AppointmentDetailsActivity extends BaseActivity implements View.OnClickListener, IView {
    private static final String TAG = AppointmentDetailsActivity.class.getSimpleName();

    private LinearLayout activity_header_common_back;
    private TextView activity_header_common_title;

    // 项目信息
    private TextView itemNameValueTV, beauticianNameValueTV;
    // 客户信息
    private TextView customerNameValueTV, customerPhoneValueTV;
    // 订单信息
    private TextView orderIdValueTV, orderAmountValueTV, orderStateValueTV, appointmentTimeValueTV, payValueTV, createTimeValueTV;

    /**
     * Id read from the "orderId" extra; it is used both for the details request and for completing
     * the order.
     */
    private String orderId;

    private OrderPresenter orderPresenter;
    private AppointmentPresenter appointmentPresenter;

    private Constants.PAY_METHOD currentPay = Constants.PAY_METHOD.NONE;

    /**
     * Progress dialog created in initViews and toggled by showLoading and hideLoading.
     */
    private Dialog loadingDialog;
    private Button finishServiceBtn;
    private boolean progressShow;

    /**
     * Stays null until a non-null "AppointmentDetails" result arrives; the finish-service click
     * and the complete-order navigation both read it.
     */
    private Appointment appointment = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_details);

        initViews();

        // getExtras() is dereferenced directly, so the starting Intent must carry extras;
        // AppointmentsTodayActivity puts the "orderId" string there.
        orderId = getIntent().getExtras().getString("orderId");
        appointmentPresenter = new AppointmentPresenter(this);
        orderPresenter = new OrderPresenter(this);

        // The details are handled when they come back to setResultData under the
        // "AppointmentDetails" type.
        appointmentPresenter.getAppointmentDetailsById(orderId);

    }

    @Override
    protected void initViews() {
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setTitle("数据加载中");

        activity_header_common_title = (TextView) findViewById(R.id.activity_header_common_title);
        activity_header_common_title.setText("订单详情");
        activity_header_common_back = (LinearLayout) findViewById(R.id.activity_header_common_back);
        activity_header_common_back.setOnClickListener(this);

        itemNameValueTV = (TextView) findViewById(R.id.appointment_details_itemValueTV);
        beauticianNameValueTV = (TextView) findViewById(R.id.appointment_details_beauticianValueTV);
        customerNameValueTV = (TextView) findViewById(R.id.appointment_details_customerNameValueTV);
        customerPhoneValueTV = (TextView) findViewById(R.id.appointment_details_customerPhoneValueTV);
        orderIdValueTV = (TextView) findViewById(R.id.appointment_details_orderIdValueTV);
        orderAmountValueTV = (TextView) findViewById(R.id.appointment_details_amountValueTV);
        orderStateValueTV = (TextView) findViewById(R.id.appointment_details_stateValueTV);
        payValueTV = (TextView) findViewById(R.id.paymentTV);
        appointmentTimeValueTV = (TextView) findViewById(R.id.appointment_details_timeValueTV);

        finishServiceBtn = (Button) findViewById(R.id.appointment_details_btn_finishService);
        // The button starts hidden; an appointment still waiting for its service shows it.
        finishServiceBtn.setVisibility(View.GONE);
        finishServiceBtn.setOnClickListener(this);

        // Replaces the title set a few lines above, so the header reads 预约详情 unless setResultData
        // later switches it for a cancelled order.
        activity_header_common_title.setText("预约详情");
        createTimeValueTV = (TextView) findViewById(R.id.createTimeTV);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        // The isFinishing check avoids showing or cancelling the dialog while the activity is
        // closing, and the isShowing checks make repeated calls do nothing.
        if (!isFinishing() && loadingDialog != null && !loadingDialog.isShowing())
            loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (!isFinishing() && loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.cancel();
    }

    @Override
    public void showError(String errorMsg) {
        // Appending "" turns a null message into the text "null" rather than passing null to
        // makeText.
        Toast.makeText(this, errorMsg + "", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setResultData(String dataSetType, Object object) {
        // A null result is dropped for every type, so a failed details load leaves the fields
        // empty and appointment null.
        if (object == null)
            return;

        if (dataSetType.equalsIgnoreCase("AppointmentDetails")) {
            appointment = (Appointment) object;

            itemNameValueTV.setText(appointment.getItemName());
            beauticianNameValueTV.setText(appointment.getBeauticianName());

            customerNameValueTV.setText(appointment.getCustomerName());
            // Joins date and hour with a trailing 点; for example, hour 14 gives "<date> 14点".
            appointmentTimeValueTV.setText(appointment.getDate() + " " + appointment.getHour() + "点");

            orderIdValueTV.setText(appointment.getId());
            orderAmountValueTV.setText("￥" + appointment.getAmount());
            createTimeValueTV.setText(appointment.getOrderDate());
            customerPhoneValueTV.setText(appointment.getCustomerPhone());
            orderStateValueTV.setText(Constants.ORDER_STATE.getStateDescription(getContext(), appointment.getState(), false));
            if (Constants.ORDER_STATE.isCancelled(appointment.getState())) {
                activity_header_common_title.setText("已取消订单");

            }
            // Paid orders and orders still waiting for payment get the finish button; every other
            // state leaves it hidden.
            if (Constants.ORDER_STATE.isPayed(appointment.getState()) || Constants.ORDER_STATE.isWaitForPay(appointment.getState())) {
                finishServiceBtn.setVisibility(View.VISIBLE);
            }

        } else if (dataSetType.equalsIgnoreCase(Constants.REQUEST_TYPE.COMPLETE_ORDER.toString())) {

            // 导航到订单状态页面
            if (((String) object).equalsIgnoreCase("1")) {
                // Only the result string "1" navigates, and any other string leaves the screen as
                // it is. The order state screen gets the stored appointment's id, which requires
                // the details to have loaded.
                Bundle bundle = new Bundle();
                bundle.putString("orderId", appointment.getId());
                startActivity(new Intent(this, OrderStateActivity.class).putExtras(bundle));
                // Closing this screen means that going back from the order state screen skips it.
                finish();
            }
        }

    }


    /**
     * Formats epoch milliseconds as year, month, day and a 12-hour clock field (hh), using a new
     * SimpleDateFormat with the default locale and time zone on each call.
     */
    private String getFormatDate(long time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 hh:mm:ss");
        Date curDate = new Date(time);
        return formatter.format(curDate);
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

            case R.id.appointment_details_btn_finishService:
                // 判断当前时间是否超过预约时间

                String[] date = appointment.getDate().split("-");
                // The date must be three dash-separated numbers with the year first; another shape
                // throws NumberFormatException or ArrayIndexOutOfBoundsException.
                int year = Integer.valueOf(date[0]);
                int month = Integer.valueOf(date[1]);
                int day = Integer.valueOf(date[2]);
                int hour = appointment.getHour();

                // The Date constructor takes years since 1900 and a zero-based month, hence the
                // offsets; month 5 becomes 4. The result is local time at the start of the booked
                // hour.
                Date appointmentDate = new Date(year - 1900, month - 1, day, hour, 0);

                Date currentDate = new Date();

                // Completion is refused until now is strictly after the start of the booked hour,
                // so exactly on the hour is refused as well.
                if (!currentDate.after(appointmentDate)) {
                    Toast.makeText(this, "未到服务开始时间，不能完成服务", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    if (appointment != null) {

                        // The request is sent only after the user confirms; the negative button
                        // just dismisses the dialog.
                        new AlertDialog.Builder(this).setCancelable(true)
                                .setIcon(R.mipmap.mnj_logo).setTitle("提示").setMessage("确定完成服务？")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Completes by the Intent's orderId, not by the
                                        // appointment's own id; the outcome arrives in
                                        // setResultData as a COMPLETE_ORDER result.
                                        orderPresenter.completeOrderById(orderId);
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).show();

                    }
                }

                break;
        }
    }
}
