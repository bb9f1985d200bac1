/*
 * Runs order operations through the order API: reading an order and its work summary, commenting,
 * completing, paying and adding a work summary. Each method shows the IView's loading state and
 * starts an asynchronous call with an ApiCallback on the same view. In success it hides loading
 * before sending any result. Read operations hand their model object to a setter with a literal
 * key such as "OrderDetails", while commenting, completing and adding a work summary report
 * through setSucceedMsg keyed by a REQUEST_TYPE value. Order ids here are Strings, whereas the
 * customer presenter uses int ids.
 */
package com.dalvavio.support.presenter.impl;

import com.dalvavio.support.common.Constants;
import com.dalvavio.support.ui.IView;
import com.dalvavio.support.utils.ApiCallback;
import com.dalvavio.support.utils.Apis;
import com.dalvavio.support.utils.LogUtil;

import io.swagger.client.model.CommentRequest;
import io.swagger.client.model.Order;
import io.swagger.client.model.Payment;
import io.swagger.client.model.PaymentRequest;
import io.swagger.client.model.WorkSummaryRequest;
import io.swagger.client.model.Worksummary;

import retrofit.client.Response;

public class OrderPresenter {
    private static final String TAG = OrderPresenter.class.getSimpleName();

    private IView iView;

    public OrderPresenter(IView iView) {
        this.iView = iView;
    }

    /**
     * The key is the REQUEST_TYPE's toString, and the message comes from each caller's response
     * body.
     */
    public void setSucceedMsg(Constants.REQUEST_TYPE requestType, String msg) {
        iView.setResultData(requestType.toString(), msg);
    }
    /**
     * 通过id号查看订单信息
     * @param id
     */
    public void getOrderDetailsById(String id) {
        iView.showLoading();
        Apis.getOrderApi().getOrderDetailsById(id, new ApiCallback<Order>(iView) {
            @Override
            public void success(Order order, Response response) {
                iView.hideLoading();
                setOrderDetailsById(order);
            }
        });
    }

    public void setOrderDetailsById(Order order) {
        iView.setResultData("OrderDetails", order);
    }

    /**
     * 评价订单
     * @param id
     * @param data
     */
    public void comment(String id, CommentRequest data) {
        iView.showLoading ();

        Apis.getOrderApi().comment(id, data, new ApiCallback<io.swagger.client.model.Response>(iView){
            @Override
            public void success(io.swagger.client.model.Response response,
                                retrofit.client.Response response2) {
                iView.hideLoading ();
                // Forwards the body's message text under the COMMENT key; the body's code is not
                // checked.
                setSucceedMsg(Constants.REQUEST_TYPE.COMMENT, response.getMessage ());
            }
        });
    }

    /**
     * 完成订单
     * @param id
     */
    public void completeOrderById(String id) {
        iView.showLoading();
        Apis.getOrderApi().completeOrderById(id, new ApiCallback<io.swagger.client.model.Response>(iView) {
            @Override
            public void success(io.swagger.client.model.Response response, retrofit.client.Response response2) {
                iView.hideLoading ();
                // Only a code of 1 reports back, and then the message is that code as the string
                // "1". Any other code hides loading but sends nothing to the view.
                if (1 == response.getCode ()) {
                    setSucceedMsg(Constants.REQUEST_TYPE.COMPLETE_ORDER, String.valueOf(response.getCode()));
                }
            }
        });
    }

    /**
     * 支付订单
     * @param paymentRequest
     */
    public void pay(PaymentRequest paymentRequest) {
        iView.showLoading();

        // The Payment returned is handed on as a whole, and its contents are not inspected here.
        Apis.getOrderApi().pay(paymentRequest, new ApiCallback<Payment>(iView) {
            @Override
            public void success(Payment payment, Response response) {
                iView.hideLoading ();
                setPayment(payment);
            }
        });
    }

    public void setPayment(Payment payment) {
        // Only the arrival of the payment is logged, not any of its fields.
        LogUtil.verbose (TAG, "paymentInfo received");

        iView.setResultData("Payment", payment);
    }

    /**
     * 获取工作描述
     * @param id
     */
    public void getWorkSummary(String id) {
        iView.showLoading();

        Apis.getOrderApi().getWorkSummary(id, new ApiCallback<Worksummary>(iView) {
            @Override
            public void success(Worksummary worksummary, Response response) {
                iView.hideLoading ();
                setWorkSummary(worksummary);
            }
        });
    }

    public void setWorkSummary(Worksummary worksSummary) {
        // The key "Worksummary" follows the model class name's spelling.
        iView.setResultData("Worksummary", worksSummary);
    }

    /**
     * 添加工作描述
     * @param id
     * @param data
     */

    public void addWorkSummary(String id, WorkSummaryRequest data) {
        iView.showLoading ();

        Apis.getOrderApi().addWorkSummary(id, data, new ApiCallback<io.swagger.client.model.Response>(iView){
            @Override
            public void success(io.swagger.client.model.Response response,
                                retrofit.client.Response response2) {
                iView.hideLoading ();
                // Reports the body's message under the ADD_WORKSUMMARY key, without checking the
                // body's code.
                setSucceedMsg(Constants.REQUEST_TYPE.ADD_WORKSUMMARY, response.getMessage ());
            }
        });
    }
}
