/*
 * Fetches the list of online cities for one view, showing the loading indicator during the
 * asynchronous call and hiding it on success; failures are left to ApiCallback, built with the
 * same view.
 */
package com.dalvavio.support.presenter.impl;

import com.dalvavio.support.ui.IView;
import com.dalvavio.support.utils.ApiCallback;
import com.dalvavio.support.utils.Apis;

import io.swagger.client.model.GeneralItem;

import java.util.List;

import retrofit.client.Response;

public class CityPresenter{

    private IView iView;

    public CityPresenter(IView iView){
        this.iView=iView;
    }

    /**
     * call to get the list of cities
     */
    public void getOnlineCity() {
        iView.showLoading();
        Apis.getCityApi().getOnlineCity(new ApiCallback<List<GeneralItem>>(iView) {
            @Override
            public void success(List<GeneralItem> generalItems, Response response) {
                iView.hideLoading();
                // The result key is null, unlike the string keys used by the other presenters, so
                // the view must pick out this result by its null key.
                iView.setResultData(null, generalItems);
            }
        });

    }

}
