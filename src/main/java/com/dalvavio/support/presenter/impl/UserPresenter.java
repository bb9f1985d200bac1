/*
 * Sends forgotten-password resets and password changes for a User through the user API. Each
 * method shows loading first and hides it in the success callback. The view receives the server's
 * result code converted to a string, keyed by RESET_PWD or UPDATE_PWD.
 */
package com.dalvavio.support.presenter.impl;

import com.dalvavio.support.common.Constants;
import com.dalvavio.support.ui.IView;
import com.dalvavio.support.utils.ApiCallback;
import com.dalvavio.support.utils.Apis;

import io.swagger.client.model.Response;
import io.swagger.client.model.User;

public class UserPresenter {

    private static final String TAG = UserPresenter.class.getSimpleName();
    private IView iView;

    public UserPresenter(IView iView) {
        this.iView = iView;
    }

    public void setSucceedMsg(final Constants.REQUEST_TYPE requestType, String message) {
        iView.setResultData(requestType.toString(), message);
    }

    //忘记密码
    public void resetPwd(User data) {
        iView.showLoading();

        Apis.getUserApi().resetPwd(data, new ApiCallback<Response>(iView) {

            @Override
            public void success(Response resultItem, retrofit.client.Response response) {
                iView.hideLoading();
                // Only the code reaches the view, not the server message, so the view has to turn
                // the code into its own text; updatePwd follows the same pattern.
                setSucceedMsg(Constants.REQUEST_TYPE.RESET_PWD, resultItem.getCode().toString());

            }
        });
    }

    //修改密码
    public void updatePwd(User data) {
        iView.showLoading();

        Apis.getUserApi().updatePwd(data, new ApiCallback<Response>(iView) {

            @Override
            public void success(Response resultItem, retrofit.client.Response response) {
                iView.hideLoading();
                setSucceedMsg(Constants.REQUEST_TYPE.UPDATE_PWD, resultItem.getCode().toString());

            }
        });
    }

}
