/*
 * Loads a shopkeeper's shop list and profile through the shopkeeper API and reports them to the
 * view, keyed by SHOPKEEPER_API enum names. Each get method shows loading, and its callback hides
 * it before calling the matching set method. Shops are passed to the view as data. The profile is
 * instead stored in the shared MNJLibraryInitializer instance, and the view only gets an
 * empty-string signal.
 */
package com.dalvavio.support.presenter.impl;

import com.dalvavio.support.MNJLibraryInitializer;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.ui.IView;
import com.dalvavio.support.utils.ApiCallback;
import com.dalvavio.support.utils.Apis;
import com.dalvavio.support.utils.LogUtil;

import io.swagger.client.model.Profile;
import io.swagger.client.model.ShopItem;

import java.util.List;

import retrofit.client.Response;

public class ShopkeeperPresenter {

    private static final String TAG = ShopkeeperPresenter.class.getSimpleName();
    private IView iView;

    public ShopkeeperPresenter(IView iView) {
        this.iView = iView;
    }

    public void setSucceedMsg(final Constants.DATASET_TYPE.SHOPKEEPER_API resultType, String message) {
        iView.setResultData(resultType.toString(), message);
    }

    public void getShops(Integer shopkeeper_id, Integer size, Integer page) {
        iView.showLoading();

        Apis.getShopkeeperApi().getShops(shopkeeper_id, size, page, new ApiCallback<List<ShopItem>>(iView) {

            @Override
            public void success(List<ShopItem> result, Response response) {
                iView.hideLoading();
                setShops(result);
            }
        });

    }

    /**
     * A null or empty list sends nothing to the view. When called from the getShops callback,
     * loading is already hidden, so an empty page leaves the view unchanged with no setResultData
     * call at all.
     */
    public void setShops(List<ShopItem> results) {
        if (results != null && results.size() > 0 ) {
            iView.setResultData(Constants.DATASET_TYPE.SHOPKEEPER_API.GetShops.toString(), results);
        }
    }

    public void getShopkeeperProfile(Integer id) {
        iView.showLoading();

        Apis.getShopkeeperApi().getShopkeeperProfile(id, new ApiCallback<Profile>(iView) {

            @Override
            public void success(Profile result, Response response) {
                iView.hideLoading();
                setShopkeeperProfile(result);
            }
        });
    }

    public void setShopkeeperProfile(Profile result) {
        if (result != null) {
            LogUtil.verbose(TAG, "MNJ_SHOPKEEPER_PROFILE_NAME: " + result.getName());
            LogUtil.verbose(TAG, "MNJ_SHOPKEEPER_PROFILE_PHONE: " + result.getPhone());

            // The view gets only an empty string under GetShopkeeperProfile and must read the
            // profile from MNJLibraryInitializer afterwards.
            MNJLibraryInitializer.getInstance().setShopkeeperProfile(result);
            iView.setResultData(Constants.DATASET_TYPE.SHOPKEEPER_API.GetShopkeeperProfile.toString(), "");
        } else {
            // Loading is hidden here too, so a direct call with null still clears the indicator
            // before the error appears.
            iView.hideLoading();
            LogUtil.error(TAG, "Returned ShopkeeperProfile is NULL");
            iView.showError("网络异常");
        }

    }

}
