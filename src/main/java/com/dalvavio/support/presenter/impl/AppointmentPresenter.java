/*
 * Wraps the appointment endpoints for one view: each request method shows the loading indicator,
 * starts an asynchronous API call, and on success hides the indicator and hands the result to the
 * view through setResultData under a string key. The view given to the constructor is shared by
 * every callback, and failures are left to ApiCallback, which is built with that same view.
 */
package com.dalvavio.support.presenter.impl;

import com.dalvavio.support.common.Constants;
import com.dalvavio.support.ui.IView;
import com.dalvavio.support.utils.ApiCallback;
import com.dalvavio.support.utils.Apis;
import com.dalvavio.support.utils.LogUtil;

import io.swagger.client.model.Appointment;
import io.swagger.client.model.AppointmentRequest;
import io.swagger.client.model.Response;

public class AppointmentPresenter {

    private static final String TAG=AppointmentPresenter.class.getSimpleName();

    private IView iView;

    public AppointmentPresenter(IView iView){
        this.iView=iView;
    }

    /**
     * Tags a plain string result with the enum constant's string form, so the view can tell
     * results apart by comparing against the same constants.
     */
    public void setSucceedMsg(Constants.REQUEST_TYPE type, String responseStr) {

        iView.setResultData(type.toString(), responseStr);

    }


    public void createAppointment(AppointmentRequest appointmentRequest){
        iView.showLoading();
        Apis.getAppointmentApi().createAppointment(appointmentRequest, new ApiCallback<Response>(iView) {
            @Override
            public void success(Response response, retrofit.client.Response response2) {

                iView.hideLoading();
                // A response code of 1 counts as success and its result string is delivered; any
                // other code shows a fixed error message and delivers nothing.
                if(response.getCode()==1){
                    LogUtil.verbose(TAG, "" + response.getResult());
                    setSucceedMsg(Constants.REQUEST_TYPE.CREATE_APPOINTMENT, response.getResult());
                }else {
                    iView.showError("网络异常");
                }


            }
        });
    }

    public void getAppointmentDetailsById(String id) {
        iView.showLoading();
        Apis.getAppointmentApi().getAppointmentDetailsById(id, new ApiCallback<Appointment>(iView) {
            @Override
            public void success(Appointment appointment, retrofit.client.Response response) {
                iView.hideLoading();
                setAppointmentDetailsById(appointment);
            }
        });
    }

    /**
     * Logs the id, item name and beautician name only when the appointment is present, but
     * forwards it to the view even when it is null.
     */
    public void setAppointmentDetailsById(Appointment appointment) {

        if(appointment!=null){
            LogUtil.verbose(TAG, appointment.getId() + " " + appointment.getItemName() + appointment.getBeauticianName());
        }

        iView.setResultData("AppointmentDetails", appointment);
    }

    public void cancelById(String id) {
        iView.showLoading();
        Apis.getAppointmentApi().cancelById(id, new ApiCallback<Response>(iView) {

            @Override
            public void success(Response response, retrofit.client.Response response2) {
                iView.hideLoading();
                // There is no response code check here: the message goes out under the
                // CANCEL_APPOINTMENT key and then the whole response under "AppointmentCancel", so
                // the view receives two results in that order.
                setSucceedMsg(Constants.REQUEST_TYPE.CANCEL_APPOINTMENT, response.getMessage());
                iView.setResultData("AppointmentCancel", response);
            }
        });
    }


}
