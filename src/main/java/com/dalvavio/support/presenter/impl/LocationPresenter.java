/*
 * Looks up location data from the location API: the activities for a city code and the location
 * for a longitude/latitude pair. Both requests show the IView's loading state and hide it in the
 * ApiCallback's success. The payload then goes to a setter that calls setResultData with a string
 * key.
 */
package com.dalvavio.support.presenter.impl;

import com.dalvavio.support.common.Constants;
import com.dalvavio.support.ui.IView;
import com.dalvavio.support.utils.ApiCallback;
import com.dalvavio.support.utils.Apis;

import io.swagger.client.model.Activity;
import io.swagger.client.model.Location;

import java.util.List;

import retrofit.client.Response;

public class LocationPresenter {
    private static final String TAG = LocationPresenter.class.getSimpleName();
    private IView iView;

    public LocationPresenter(IView iView) {
        this.iView = iView;
    }

    public void getActivities(Integer cityCode) {
        iView.showLoading();

        // cityCode is a boxed Integer, so it may be null, and it is passed on unchanged.
        Apis.getLocationApi().getActivities(cityCode, new ApiCallback<List<Activity>>(iView) {
            @Override
            public void success(List<Activity> activities, Response response) {
                iView.hideLoading();
                setActivities(activities);
            }
        });
    }

    public void setActivities(List<Activity> activityList) {
        // Keyed by the LOCATION_API.GetActivities constant's toString and not by a literal such as
        // "List<Activity>".
        iView.setResultData (Constants.DATASET_TYPE.LOCATION_API.GetActivities.toString(),
                activityList);
    }

    /**
     * @param lon
     * @param lat
     */
    public void whereami(Double lon, Double lat) {
        iView.showLoading ();

        // lon is passed before lat, in the same order as the method's parameters.
        Apis.getLocationApi().whereami(lon, lat, new ApiCallback<Location>(iView) {
            @Override
            public void success(Location location, Response response) {
                iView.hideLoading ();
                setLocation(location);
            }
        });
    }

    public void setLocation(Location location) {
        // The key "Location" is a literal, and the Location object is passed on as received.
        iView.setResultData("Location", location);
    }

}
