/*
 * Requests app-wide data from the global API, namely the comment tags, and submits feedback. Each
 * request shows the IView's loading state and hides it in the ApiCallback's success. The payload
 * or a status string then goes to the view by string key.
 */
package com.dalvavio.support.presenter.impl;

import com.dalvavio.support.common.Constants;
import com.dalvavio.support.ui.IView;
import com.dalvavio.support.utils.ApiCallback;
import com.dalvavio.support.utils.Apis;

import io.swagger.client.model.Feedback;
import io.swagger.client.model.Tag;

import java.util.List;

import retrofit.client.Response;

public class GlobalPresenter {
    private static final String TAG = GlobalPresenter.class.getSimpleName();

    private IView iView;

    public GlobalPresenter(IView iView) {
        this.iView = iView;
    }

    /**
     * The key is the REQUEST_TYPE's toString, and postFeedback passes the response code as the
     * message.
     */
    public void setSucceedMsg(Constants.REQUEST_TYPE requestType, String msg) {
        iView.setResultData(requestType.toString(), msg);
    }

    /**
     *  获取评价tags
     */
    public void getCommentTags() {
        iView.showLoading ();

        Apis.getGlobalApi().getCommentTags(new ApiCallback<List<Tag>>(iView) {
            @Override
            public void success(List<Tag> tagList, Response response) {
                iView.hideLoading();
                setCommentTags(tagList);
            }
        });
    }

    public void setCommentTags(List<Tag> tags) {
        // This "List<tag>" key is also used by CustomerPresenter.setRecentItemCounter, so the key
        // alone does not tell comment tags from recent item tags.
        iView.setResultData ("List<tag>", tags);
    }

    /**
     *  反馈信息
     */
    public void postFeedback(Feedback data) {
        iView.showLoading();

        Apis.getGlobalApi().postFeedback(data, new ApiCallback<io.swagger.client.model.Response>(iView){
            @Override
            public void success(io.swagger.client.model.Response response, Response response2) {
                iView.hideLoading ();
                // The body's code is turned into a string, so a code of 1 becomes "1", and sent
                // under OPINION_FEED_BACK. The body's result text is not used.
                setSucceedMsg(Constants.REQUEST_TYPE.OPINION_FEED_BACK, response.getCode ().toString());
            }
        });
    }
}
