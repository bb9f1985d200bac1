/*
 * Retrofit service for location lookups: activities in a city by code, and the place matching a
 * longitude and latitude pair.
 */
package io.swagger.client.api;

import io.swagger.client.model.Activity;
import io.swagger.client.model.Location;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface LocationApi {

  @GET("/activities")
  void getActivities(@Query("city") Integer cityCode, Callback<List<Activity>> cb);

  @GET("/whereami")
  void whereami(@Query("lon") Double lon, @Query("lat") Double lat, Callback<Location> cb);
}
