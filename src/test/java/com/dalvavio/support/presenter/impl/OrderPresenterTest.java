/*
 * Walks order 3001 through OrderPresenter: pay with method 2, complete it, comment with one tag,
 * add a work summary and read it back, then read the order. Each step's result is checked on the
 * view before the next step, because later steps depend on what the earlier ones wrote to the
 * server. The final details must show state "3", payment 2 and the saved comment with its tags.
 */
package com.dalvavio.support.presenter.impl;

import static org.junit.Assert.assertEquals;

import com.dalvavio.beautician.Session;
import com.dalvavio.support.common.Constants.REQUEST_TYPE;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.swagger.client.model.CommentRequest;
import io.swagger.client.model.Order;
import io.swagger.client.model.Payment;
import io.swagger.client.model.PaymentRequest;
import io.swagger.client.model.WorkSummaryRequest;
import io.swagger.client.model.Worksummary;

@RunWith(RobolectricTestRunner.class)
public class OrderPresenterTest {

    @Before
    public void setUp() {
        Session.server();
    }

    @Test
    public void orderIsPaidCompletedCommentedAndSummarized() throws Exception {
        TestView view = new TestView();
        OrderPresenter presenter = new OrderPresenter(view);
        PaymentRequest pay = new PaymentRequest();
        pay.setOrderId("3001");
        pay.setPayment(2);
        presenter.pay(pay);
        // The payment's state and amount arrive as strings, "1" and "298".
        Payment payment = view.take("Payment");
        assertEquals("1", payment.getState());
        assertEquals("298", payment.getAmount());
        presenter.completeOrderById("3001");
        // Completing the order delivers the string "1" under COMPLETE_ORDER.
        assertEquals("1", view.take(REQUEST_TYPE.COMPLETE_ORDER.toString()));
        CommentRequest note = new CommentRequest();
        note.setComment("很满意");
        note.setTags(java.util.Collections.singletonList("环境舒适"));
        presenter.comment("3001", note);
        assertEquals("评价成功", view.take(REQUEST_TYPE.COMMENT.toString()));
        WorkSummaryRequest summary = new WorkSummaryRequest();
        summary.setSummary("精油推拿60分钟");
        presenter.addWorkSummary("3001", summary);
        assertEquals("保存成功", view.take(REQUEST_TYPE.ADD_WORKSUMMARY.toString()));
        presenter.getWorkSummary("3001");
        assertEquals("精油推拿60分钟", view.<Worksummary>take("Worksummary").getSummary());
        presenter.getOrderDetailsById("3001");
        Order order = view.take("OrderDetails");
        // After paying, completing and commenting, the order reads state "3".
        assertEquals("3", order.getState());
        assertEquals(Integer.valueOf(2), order.getPayment());
        assertEquals("很满意", order.getComment().getComment());
        // The tag lists are compared with equals, so order and content must both match.
        assertEquals(note.getTags(), order.getComment().getTags());
    }
}
