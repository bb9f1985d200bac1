/*
 * Handles registration, phone captcha requests and login by captcha or by user credentials against
 * the security API. Each outcome reaches the view as a string message keyed by a REQUEST_TYPE
 * name. Both login paths store the returned token in the shared MNJLibraryInitializer instance.
 * They also persist it as JSON under "MNJ_TOKEN" in shared preferences and then rebuild the API
 * client with it, so later requests go out with the new token.
 */
package com.dalvavio.support.presenter.impl;

import com.dalvavio.support.MNJLibraryInitializer;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.ui.IView;
import com.dalvavio.support.utils.ApiCallback;
import com.dalvavio.support.utils.Apis;
import com.dalvavio.support.utils.JsonUtil;
import com.dalvavio.support.utils.LogUtil;
import com.dalvavio.support.utils.SharedPreferenceUtil;

import io.swagger.client.model.Response;
import io.swagger.client.model.Token;
import io.swagger.client.model.User;

public class SecurityPresenter {

    private static final String TAG = SecurityPresenter.class.getSimpleName();
    private IView iView;

    public SecurityPresenter(IView iView) {
        this.iView = iView;
    }

    /**
     * Every result in this class goes through here: the view gets requestType.toString() as key
     * and a plain string, often empty, as data.
     */
    public void setSucceedMsg(final Constants.REQUEST_TYPE requestType, String message) {
        iView.setResultData(requestType.toString(), message);
    }

    public void registerUser(User user) {
        iView.showLoading();

        Apis.getSecurityApi().registerUser(user, new ApiCallback<Response>(iView) {

            @Override
            public void success(Response resultItem, retrofit.client.Response response) {
                iView.hideLoading();
                // Code 1 changes only the log line; both branches pass the server message under
                // REGISTER, so the view has to read the message itself to tell success from
                // failure.
                if (resultItem.getCode() == 1) {
                    LogUtil.verbose(TAG, "注册成功");
                    setSucceedMsg(Constants.REQUEST_TYPE.REGISTER, resultItem.getMessage());
                } else {
                    LogUtil.verbose(TAG, "注册失败");
                    setSucceedMsg(Constants.REQUEST_TYPE.REGISTER, resultItem.getMessage());
                }
            }
        });
    }

    public void getCaptchaByPhone(String phone) {
        iView.showLoading();

        Apis.getSecurityApi().getCaptchaByPhone(phone, new ApiCallback<Response>(iView) {

            @Override
            public void success(Response result, retrofit.client.Response response) {
                iView.hideLoading();
                setSucceedMsg(Constants.REQUEST_TYPE.GET_CAPTCHA_BY_PHONE, result.getMessage());
            }
        });

    }

    public void getTokenByCaptcha(User data) {
        iView.showLoading();

        Apis.getSecurityApi().getTokenByCaptcha(data, new ApiCallback<Token>(iView) {
            @Override
            public void success(Token result, retrofit.client.Response response) {
                iView.hideLoading();
                // The returned token is kept as setTokenByUser keeps it; the view gets an empty message.
                MNJLibraryInitializer.getInstance().setToken(result);
                SharedPreferenceUtil.setPrefString("MNJ_TOKEN", JsonUtil.toJson(result));
                MNJLibraryInitializer.getInstance().resetApiClient(result);
                setSucceedMsg(Constants.REQUEST_TYPE.GET_TOKEN_BY_CAPTCHA, "");
            }
        });
    }

    public void getTokenByUser(User data){
        iView.showLoading();

        Apis.getSecurityApi().getTokenByUser(data, new ApiCallback<Token>(iView) {

            // This handler does not hide loading itself; setTokenByUser does so only in its null
            // branch.
            @Override
            public void success(Token result, retrofit.client.Response response) {
                LogUtil.verbose(TAG, "method getTokenByUser onSuccess");
                setTokenByUser(result);
            }
        });
    }

    /**
     * Public, so a token obtained elsewhere can be applied the same way. A null token is reported
     * to the view as a network error instead of a LOGIN result.
     */
    public void setTokenByUser(Token result){

        if (result != null) {
            LogUtil.verbose(TAG, "token received");
            MNJLibraryInitializer.getInstance().setToken(result);

            //save token to shared preferences
            SharedPreferenceUtil.setPrefString("MNJ_TOKEN", JsonUtil.toJson(result));
            // The client is rebuilt after the token is set and saved. The LOGIN message is empty,
            // so the token itself is available only from MNJLibraryInitializer, not from the view
            // data.
            MNJLibraryInitializer.getInstance().resetApiClient(result);
            setSucceedMsg(Constants.REQUEST_TYPE.LOGIN, "");
        } else {
            iView.hideLoading();
            LogUtil.error(TAG, "returned Token is NULL ");
            iView.showError("网络异常, 请重试");
        }
    }

}
