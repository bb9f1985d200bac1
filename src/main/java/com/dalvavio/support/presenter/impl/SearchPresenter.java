/*
 * Runs three paged searches (beauticians, service items, shops) through the search API and hands
 * each result list to the view. Each get method passes its query to the API with an ApiCallback
 * built on the view. On success the callback hides loading and calls the matching set method. That
 * method forwards the list under a fixed string key, which the view must match exactly to tell the
 * three result types apart.
 */
package com.dalvavio.support.presenter.impl;

import com.dalvavio.support.ui.IView;
import com.dalvavio.support.utils.ApiCallback;
import com.dalvavio.support.utils.Apis;

import io.swagger.client.model.BeauticianItem;
import io.swagger.client.model.ServiceItem;
import io.swagger.client.model.ShopItem;

import java.util.List;

import retrofit.client.Response;

public class SearchPresenter {

    private static final String TAG = SearchPresenter.class.getSimpleName();
    private IView iView;

    public SearchPresenter(IView iView) {
        this.iView = iView;
    }

    //搜索美丽博士
    public void getSearchBeautician(String name, int city_code, Double lat, Double lng, Integer page_size, Integer page) {
        // Arguments are forwarded unchanged; lat, lng, page_size and page are boxed and may be
        // null, while city_code is a primitive and cannot be.
        Apis.getSearchApi().searchBeauticianGet(name, city_code, lat, lng, page_size, page, new ApiCallback<List<BeauticianItem>>(iView) {

            @Override
            public void success(List<BeauticianItem> result, Response response) {
                iView.hideLoading();
                setSearchBeautician(result);
            }
        });
    }

    /**
     * Public, so a caller can push a list to the view without a network call;
     * "List<BeauticianItem>" is the key the view receives with it.
     */
    public void setSearchBeautician(List<BeauticianItem> result){
        iView.setResultData("List<BeauticianItem>", result);
    }

    //搜索项目
    public void getSearchItem(String name, int city_code, Double lat, Double lng, Integer page_size, Integer page) {
        Apis.getSearchApi().searchItemGet(name, city_code, lat, lng, page_size, page, new ApiCallback<List<ServiceItem>>(iView) {

            @Override
            public void success(List<ServiceItem> result, Response response) {
                iView.hideLoading();
                setSearchItem(result);
            }
        });
    }

    public void setSearchItem(List<ServiceItem> result){
        iView.setResultData("List<ServiceItem>", result);
    }

    //搜索美发店
    public void getSearchShop(String name, int city_code, Double lat, Double lng, Integer page_size, Integer page) {
        Apis.getSearchApi().searchShopGet(name, city_code, lat, lng, page_size, page, new ApiCallback<List<ShopItem>>(iView) {

            @Override
            public void success(List<ShopItem> result, Response response) {
                iView.hideLoading();
                setSearchShop(result);
            }
        });
    }

    public void setSearchShop(List<ShopItem> result){
        // The key here is "List<Shop>", not the element type name "List<ShopItem>", so a view
        // matching on the type name would never see shop results.
        iView.setResultData("List<Shop>", result);
    }
}
