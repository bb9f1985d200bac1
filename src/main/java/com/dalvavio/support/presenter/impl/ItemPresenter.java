/*
 * Loads service-item data from the item API: recommended items, item lists filtered by series code
 * or by parent, beauticians for an item, item details and categories. Each request runs
 * asynchronously through an ApiCallback built on the shared IView. Each success hands its payload
 * to a public setter that calls setResultData with a fixed literal key. Three setters here share
 * the "List<ServiceItem>" key, so a view that issues more than one of those requests cannot tell
 * the results apart by key alone. The two filtered list requests do not call showLoading before
 * the API call.
 */
package com.dalvavio.support.presenter.impl;

import com.dalvavio.support.ui.IView;
import com.dalvavio.support.utils.ApiCallback;
import com.dalvavio.support.utils.Apis;
import com.dalvavio.support.utils.LogUtil;

import io.swagger.client.model.BeauticianItem;
import io.swagger.client.model.Category;
import io.swagger.client.model.ServiceDetails;
import io.swagger.client.model.ServiceItem;

import java.util.List;

import retrofit.client.Response;

public class ItemPresenter {
    private static final String TAG = ItemPresenter.class.getSimpleName();

    private IView iView;

    public ItemPresenter(IView iView) {
        this.iView = iView;
    }

    /**
     * 获取最近或推荐的本地服务
     * @param city
     * @param limit
     * @param offset
     */
    public void getRecommendedItems(int city, int limit, int offset) {
        // city, limit and offset are primitives here, so unlike the boxed parameters elsewhere
        // they cannot be passed as null.
        iView.showLoading ();

        Apis.getItemApi().getRecommendedItems(city, limit, offset,
                new ApiCallback<List<ServiceItem>>(iView) {
                    @Override
                    public void success(List<ServiceItem> serviceItemList, Response response) {
                        iView.hideLoading();

                        // Logs the HTTP status of the raw retrofit Response at verbose level
                        // before the list is delivered.
                        LogUtil.verbose (TAG, "response status: " + response.getStatus ());

                        setRecommendedItems(serviceItemList);
                    }
                }
        );
    }

    public void setRecommendedItems(List<ServiceItem> serviceItemList) {
        iView.setResultData ("List<ServiceItem>", serviceItemList);
    }

    /**
     *  获取项目列表(按编码模糊搜索)
     *
     */
    public void getItemListBySeries(Integer code, Double lon, Double lat, String order,
                                    Integer distance, Integer city, String district,
                                    Integer size, Integer page) {
        // Neither showLoading nor hideLoading is called around this request, unlike most others in
        // this class.
        Apis.getItemApi().getItemListBySeries(code, lon, lat, order, distance, city, district,
            size, page,
            new ApiCallback<List<ServiceItem>>(iView) {
                @Override
                public void success(List<ServiceItem> serviceItems, Response response) {
                    LogUtil.verbose (TAG, "response status: " + response.getStatus ());

                    setItemListBySeries(serviceItems);
                }
            }
        );
    }

    public void setItemListBySeries(List<ServiceItem> serviceItemList) {
        iView.setResultData ("List<ServiceItem>", serviceItemList);
    }

    /**
     * 获取服务项目的服务美甲师
     * @param id
     * @param srid
     */
    public void getBeauticiansByItem(Integer id, Integer srid) {
        iView.showLoading ();
        // id and srid are boxed Integers and are passed to the API unchanged.
        Apis.getItemApi().getBeauticiansByItem(id, srid, new ApiCallback<List<BeauticianItem>>(iView){
            @Override
            public void success(List<BeauticianItem> beauticianItems, Response response) {
                iView.hideLoading();
                setBeauticianByItem(beauticianItems);
            }
        });
    }

    public void setBeauticianByItem(List<BeauticianItem> beauticianItemList) {
        iView.setResultData("List<BeauticianItem>", beauticianItemList);
    }

    /**
     * 获取项目详细信息
     *
     * @param id
     */
    public void getItemDetails(int id) {
        iView.showLoading ();
        Apis.getItemApi().getItemDetails(id, new ApiCallback<ServiceDetails>(iView) {
            @Override
            public void success(ServiceDetails serviceDetails, Response response) {
                iView.hideLoading ();
                setItemDetails(serviceDetails);
            }
        });
    }

    public void setItemDetails(ServiceDetails serviceDetails) {
        // The key "ServiceDetails" is a literal that the view must match exactly.
        iView.setResultData("ServiceDetails", serviceDetails);
    }

    /**
     * @param parent
     * @param lon
     * @param lat
     * @param order
     * @param distance
     * @param district
     * @param city
     * @param size
     * @param page
     */
    public void getItemListByParent(Integer parent, Double lon, Double lat, String order, Integer distance,
                                    String district, Integer city, Integer size, Integer page) {
        // The argument order differs from getItemListBySeries. Here district comes before city,
        // which follows this method's own parameter list.
        Apis.getItemApi().getItemListByParent(parent, lon, lat, order, distance, district, city,
        size, page,
                new ApiCallback<List<ServiceItem>>(iView) {
                    @Override
                    public void success(List<ServiceItem> serviceItemList, Response response) {
                        // hideLoading is called on success even though this method makes no
                        // showLoading call before the request.
                        iView.hideLoading();
                        setItemListByParent(serviceItemList);
                    }
                }
        );
    }

    public void setItemListByParent(List<ServiceItem> serviceItemList) {
        iView.setResultData ("List<ServiceItem>", serviceItemList);
    }

    /**
     * 服务项目分类
     * @param root
     * @param city
     */
    public void getItemCategory(int root, int city) {
        iView.showLoading();

        Apis.getItemApi().getItemCategory(root, city, new ApiCallback<List<Category>>(iView){
            @Override
            public void success(List<Category> categories, Response response) {
                iView.hideLoading();
                setItemCategory(categories);
            }
        });
    }

    public void setItemCategory(List<Category> categoryList) {
        iView.setResultData("List<Category>", categoryList);
    }
}
