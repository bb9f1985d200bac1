package com.dalvavio.support.presenter.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.dalvavio.beautician.Session;
import com.dalvavio.support.common.Constants.REQUEST_TYPE;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.swagger.client.model.CommentRequest;
import io.swagger.client.model.Order;
import io.swagger.client.model.PaymentRequest;
import io.swagger.client.model.WorkSummaryRequest;
import stubserver.ApiServer;

/** The request models have no fields of their own (nothing in this app fills them): a caller's are sent through subclasses. */
@RunWith(RobolectricTestRunner.class)
public class OrderPresenterTest {

    static class Pay extends PaymentRequest {
        String order_id = "3001";
        int payment = 2;
    }

    static class Note extends CommentRequest {
        String comment = "很满意";
    }

    static class Summary extends WorkSummaryRequest {
        String summary = "精油推拿60分钟";
    }

    @Before
    public void setUp() {
        Session.server();
    }

    @Test
    public void orderIsPaidCompletedCommentedAndSummarized() throws Exception {
        TestView view = new TestView();
        OrderPresenter presenter = new OrderPresenter(view);
        presenter.pay(new Pay());
        assertNotNull(view.take("Payment"));
        presenter.completeOrderById("3001");
        assertEquals("1", view.take(REQUEST_TYPE.COMPLETE_ORDER.toString()));
        presenter.comment("3001", new Note());
        assertEquals("评价成功", view.take(REQUEST_TYPE.COMMENT.toString()));
        presenter.addWorkSummary("3001", new Summary());
        assertEquals("保存成功", view.take(REQUEST_TYPE.ADD_WORKSUMMARY.toString()));
        presenter.getWorkSummary("3001");
        assertNotNull(view.take("Worksummary"));
        presenter.getOrderDetailsById("3001");
        Order order = view.take("OrderDetails");
        assertEquals("3", order.getState());
        assertEquals(Integer.valueOf(2), order.getPayment());
        assertEquals("很满意", order.getComment().getComment());
        assertEquals("精油推拿60分钟",
                ApiServer.store().get("orders", "3001").getAsJsonObject("worksummary").get("summary").getAsString());
    }
}
