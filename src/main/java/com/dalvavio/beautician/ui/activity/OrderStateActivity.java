/*
 * Shows the details of one order, identified by the "orderId" intent extra, and lets the
 * beautician mark the service finished. onCreate binds the views and asks OrderPresenter for the
 * order. The presenter answers through setResultData, which fills the text fields and loads the
 * item image. It also shows or hides the comment panel and the finish button according to the
 * order state. Pressing finish checks that the appointment time has passed, asks for confirmation
 * and sends a completion request; a "1" reply triggers a fresh details request, so the screen
 * redraws with the new state.
 */
package com.dalvavio.beautician.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvavio.beautician.R;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.presenter.impl.OrderPresenter;
import com.dalvavio.support.ui.IView;
import com.dalvavio.support.utils.ImageUtil;
import com.squareup.picasso.Picasso;

import io.swagger.client.model.Comment;
import io.swagger.client.model.Order;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class OrderStateActivity extends BaseActivity implements View.OnClickListener, IView {

    private static final String TAG = OrderStateActivity.class.getSimpleName();
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;

    private OrderPresenter orderPresenter;

    private String orderId;

    private String itemName = ""; // 支付项目名称
    private String salesCost = ""; // 支付金额
    private String beauticianName = ""; // 美容师名称
    private String beauticianValue;
    private String orderImgId;
    private String shopName;
    private String locationName;
    private Constants.PAY_METHOD currentPay = Constants.PAY_METHOD.NONE;

    private boolean progressShow;
    private int cid;
    private int bid;
    private int shopId;
    private int parentId;
    private float saleCost;
    private int payMethod;

    private LinearLayout activity_header_common_back;
    private TextView activity_header_common_title;

    private TextView orderStateValueTV;
    private TextView itemNameTV;
    private TextView shopNameTV;
    private TextView locationNameTV;
    private TextView beauticianValueTV;
    private TextView customerValueTV;
    private TextView orderIdValueTV;
    private TextView salesCostValueTV;
    private TextView payValueTV;
    private TextView createTimeValueTV;
    private TextView factAmmountTV;
    private TextView appointmentTimeValueTV;
    private TextView commentValue1TV;
    private TextView commentValue2TV;
    private TextView commentValue3TV;
    private TextView commentValue4TV;
    private RelativeLayout appointment_time_info;
    private RelativeLayout goCommentRL;
    private RelativeLayout commentRL;
    private RelativeLayout unCommentRL;
    private RelativeLayout orderCommentRL;

    private RelativeLayout timeselect;
    private Button finishServiceBtn;
    private Button appointmentBtn;
    private ImageView selectedServiceIV;

    private Dialog loadingDialog;
    /**
     * Holds the last order returned by the details request; it stays null until the first result
     * arrives, and the finish button handler reads it.
     */
    private Order order = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_state);
        // Views are bound before the details request is sent, because setResultData writes
        // straight into them.
        initViews();
        Bundle bundle = getIntent().getExtras();
        // The launching intent must carry extras with an "orderId" string; the same id is reused
        // for the completion request and for reloading.
        orderId = bundle.getString("orderId");
        // The state label is looked up here rather than in initViews. It is also routed to
        // onClick, where its id falls to the default case.
        orderStateValueTV = (TextView) findViewById(R.id.orderStateValueTV);
        orderStateValueTV.setOnClickListener(this);
        orderPresenter = new OrderPresenter(this);
        orderPresenter.getOrderDetailsById(orderId);
    }



    @Override
    protected void initViews() {

        // This progress dialog is what showLoading and hideLoading show and cancel.
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setTitle("数据加载中");

        activity_header_common_title = (TextView) findViewById(R.id.activity_header_common_title);
        activity_header_common_title.setText("订单详情");

        activity_header_common_back = (LinearLayout) findViewById(R.id.activity_header_common_back);
        activity_header_common_back.setOnClickListener(this);
        itemNameTV = (TextView) findViewById(R.id.itemNameTV);
        beauticianValueTV = (TextView) findViewById(R.id.beauticianValueTV);
        customerValueTV = (TextView) findViewById(R.id.customerValueTV);
        orderIdValueTV = (TextView) findViewById(R.id.orderIdValueTV);
        salesCostValueTV = (TextView) findViewById(R.id.salesCostValueTV);
        payValueTV = (TextView) findViewById(R.id.paymentTV);
        createTimeValueTV = (TextView) findViewById(R.id.createTimeTV);
        salesCostValueTV = (TextView) findViewById(R.id.salesCostValueTV);
        goCommentRL=(RelativeLayout) findViewById(R.id.enter);
        goCommentRL.setOnClickListener(this);
        unCommentRL=(RelativeLayout) findViewById(R.id.unCommentRL);
        // The comment panels start hidden; setResultData reveals the right ones once the order
        // state is known.
        unCommentRL.setVisibility(View.GONE);
        commentRL=(RelativeLayout) findViewById(R.id.CommentRL);
        unCommentRL.setVisibility(View.GONE);
        orderCommentRL=(RelativeLayout) findViewById(R.id.orderCommentRL);
        orderCommentRL.setVisibility(View.GONE);


        selectedServiceIV = (ImageView) findViewById(R.id.selectedServiceIV);
        finishServiceBtn= (Button) findViewById(R.id.order_state_btn_finishService);
        finishServiceBtn.setOnClickListener(this);
        commentValue1TV= (TextView) findViewById(R.id.commentValue1TV);
        commentValue2TV= (TextView) findViewById(R.id.commentValue2TV);
        commentValue3TV= (TextView) findViewById(R.id.commentValue3TV);
        commentValue4TV= (TextView) findViewById(R.id.commentValue4TV);
        appointmentTimeValueTV = (TextView) findViewById(R.id.appointment_details_timeValueTV);

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity is destroyed, so its window is not left
        // attached after the activity goes away.
        loadingDialog.dismiss();
        super.onDestroy();

    }


    @Override
    public void showLoading() {
        // Dialog calls are skipped once the activity is finishing, since its window may already be
        // going away when a late callback arrives.
        if (!isFinishing() && null != loadingDialog && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (!isFinishing() && null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
    }

    @Override
    public void showError(String errorMsg) {
        // Concatenating with an empty string turns a null message into the text "null" instead of
        // passing null to makeText.
        Toast.makeText(getContext(), "" + errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setResultData(String dataSetType, Object object) {

        // A null result of any request type is taken to mean the order was not found.
        if (null != object) {

            // The details reply is matched by the literal type "OrderDetails", ignoring case.
            if (dataSetType.equalsIgnoreCase("OrderDetails")) {

                order = (Order) object;
                // The image URL asks for 156 by 156, and the loaded image is also resized and
                // center-cropped to that size; the default item drawable shows while loading and
                // on failure.
                Picasso.with(getContext())
                        .load(ImageUtil.getImgURL(String.valueOf(order.getItemImg()), 156, 156))
                        .placeholder(R.drawable.default_item)
                        .resize(156, 156)
                        .centerCrop()
                        .error(R.drawable.default_item)
                        .into(selectedServiceIV);

                itemNameTV.setText(order.getItemName());

                beauticianValueTV.setText(order.getBeauticianName());
                customerValueTV.setText(order.getCustomerName());
                payValueTV.setText(Constants.PAY_METHOD.getPayMethodName(order.getPayment()));

                // The timestamp is treated as milliseconds since the epoch; see getFormatDate.
                createTimeValueTV.setText(getFormatDate(order.getTimestamp()));
                orderIdValueTV.setText(order.getId());
                salesCostValueTV.setText("￥" + order.getAmount());

                // Shows the date string, a space, then the hour with the 点 suffix; hour 14 ends
                // the text with "14点".
                appointmentTimeValueTV.setText(order.getDate() + " " + order.getHour()+"点");


                String state = order.getState();
                // The same description text labels both the state field and the page title.
                String stateDescription = Constants.ORDER_STATE.getStateDescription(getContext(), state, true);
                orderStateValueTV.setText(stateDescription);
                activity_header_common_title.setText(stateDescription+"订单");
                // Completed orders show the panel in its not-yet-commented form and hide the
                // finish button. A state matched by none of these checks leaves every visibility
                // as it was, either the initViews defaults or the previous result's.
                if (Constants.ORDER_STATE.isCompleted(state)) {
                    orderCommentRL.setVisibility(View.VISIBLE);
                    unCommentRL.setVisibility(View.VISIBLE);
                    commentRL.setVisibility(View.GONE);
                    finishServiceBtn.setVisibility(View.GONE);
                } else {
                    /*已支付或等待支付*/
                    if (Constants.ORDER_STATE.isPayed(state) || Constants.ORDER_STATE.isWaitForPay(state)) {
                        // Paid or awaiting payment uses the same panel layout as completed, but
                        // the finish button is shown so the service can be closed.
                        orderCommentRL.setVisibility(View.VISIBLE);
                        unCommentRL.setVisibility(View.VISIBLE);
                        commentRL.setVisibility(View.GONE);
                        finishServiceBtn.setVisibility(View.VISIBLE);
                    }
                    else if(Constants.ORDER_STATE.isDoneComment(state)){
                        // Commented orders show the filled comment block instead. The go-comment
                        // row becomes INVISIBLE, so it keeps its space in the layout rather than
                        // collapsing.
                        orderCommentRL.setVisibility(View.VISIBLE);
                        unCommentRL.setVisibility(View.GONE);
                        commentRL.setVisibility(View.VISIBLE);
                        goCommentRL.setVisibility(View.INVISIBLE);
                        finishServiceBtn.setVisibility(View.GONE);
                    }
                }

                itemName = order.getItemName();
                salesCost = order.getAmount(); // 开单价格
                beauticianName = order.getBeauticianName();// 美容师名称
                Comment comment= order.getComment();
                if(null!= comment){
                    List<String> tags= comment.getTags();
                    if(null!=tags){
                        // Only the first three tags are shown, one per label. With five tags,
                        // indexes 3 and 4 hit the default case and are dropped; with fewer than
                        // three tags, the remaining labels keep their previous text.
                        for(int i=0,size=tags.size(); i<size;i++){
                            switch (i){
                                case 0: {
                                    commentValue1TV.setText(tags.get(0));
                                    break;}
                                case 1:{
                                    commentValue2TV.setText(tags.get(1));
                                    break;}
                                case 2:{
                                    commentValue3TV.setText(tags.get(2));
                                    break;}
                                default:
                                    break;
                            }

                        }
                    }
                    String str= comment.getComment();
                    // A missing comment text leaves the fourth label unchanged.
                    if(null!= str){
                        commentValue4TV.setText(str);
                    }
                }
            } else if (dataSetType.equalsIgnoreCase(Constants.REQUEST_TYPE.COMPLETE_ORDER.toString())) {
                // Only the reply "1" reloads the order, so the state and visibility refresh; any
                // other reply leaves the screen as it is.
                if(((String) object).equalsIgnoreCase("1")){
                    orderPresenter.getOrderDetailsById(orderId);
                }
            }
        } else {
            Toast.makeText(this, "没有找到该订单", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 将毫秒级别时间转化成日期
     *
     * @param times 毫秒级别时间
     * @return 日期
     */
    private String getFormatDate(long times) {
        // The pattern gives a four-digit year, a two-digit month and day, and a 24-hour time with
        // seconds, formatted in the device's default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");

        Date curDate = new Date(times);
        return formatter.format(curDate);
    }

    @Override
    public Context getContext() {
        // Returns the activity itself, which showError and the image loader use as their context.
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_header_common_back:
                this.finish();
                break;
            case R.id.order_state_btn_finishService:
                // The order date is expected as year, month and day separated by hyphens, each
                // parsed as an integer, so a leading zero such as "05" becomes 5.
                String strDate= order.getDate();
                String arrDate[]= strDate.split("-");
                int year= Integer.valueOf(arrDate[0]);
                int month= Integer.valueOf(arrDate[1]);
                int day= Integer.valueOf(arrDate[2]);

                int hour= order.getHour();
                // The deprecated Date constructor counts years from 1900 and months from 0, hence
                // the offsets, so month 5 is passed as 4. The result is the appointment hour at
                // minute 0 in the device's local time zone.
                Date serviceDate= new Date(year - 1900, month - 1, day, hour, 0);
                // The current time must be strictly after the appointment start; otherwise a toast
                // explains why, and break leaves the switch without opening the dialog.
                if(!new Date().after(serviceDate)) {
                    Toast.makeText(this, "未到服务开始时间，不能完成服务", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (null != order) {
                    new AlertDialog.Builder(this).setCancelable(true).setIcon(R.mipmap.mnj_logo).setTitle("提示").setMessage("确定完成服务？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Completion is sent only after confirmation; its reply comes back
                            // through setResultData under the complete-order request type.
                            orderPresenter.completeOrderById(orderId);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).show();
                }
                break;
            default:
                break;
        }
    }


}
