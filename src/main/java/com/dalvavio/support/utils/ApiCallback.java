/*
 * Base Retrofit callback that reports failures to an IView: it hides the loading indicator, shows
 * a generic network error for network, conversion and unexpected failures, and for HTTP failures
 * parses the error body as the swagger Response model and hands status, reason and body to
 * onHttpFailure. Subclasses supply success and may override onHttpFailure.
 */
package com.dalvavio.support.utils;

import com.dalvavio.support.ui.IView;

import java.lang.reflect.Type;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public abstract class ApiCallback<T> implements Callback<T> {

    private IView iView;

    public ApiCallback(IView iView) {
        this.iView = iView;
    }

    @Override
    public void failure(RetrofitError error) {
        iView.hideLoading();
        switch (error.getKind()) {
            case UNEXPECTED:
            case NETWORK:
            case CONVERSION:
                iView.showError("网络异常");
                break;
            case HTTP:
                // Any exception while reading or parsing the HTTP error body, including from
                // onHttpFailure, falls back to the generic network error.
                try {
                    Type type = error.getSuccessType();
                    Response res = error.getResponse();
                    String reason = res.getReason();
                    int status = res.getStatus();
                    io.swagger.client.model.Response response = (io.swagger.client.model.Response) error.getBodyAs(
                            io.swagger.client.model.Response.class);
                    LogUtil.error(type.getClass().getSimpleName(), "" + response);
                    onHttpFailure(type, status, reason, response);
                } catch (Exception e) {
                    iView.showError("网络异常");
                }
                break;
        }
    }

    /**
     * Default shows the message from the parsed error body; override to react to particular status
     * codes.
     */
    public void onHttpFailure(Type type, int status, String reason, io.swagger.client.model.Response response) {
        iView.showError(response.getMessage());
    }

}
