/*
 * Retrofit service whose one call fetches /cities and passes the list to the callback.
 */
package io.swagger.client.api;

import io.swagger.client.model.GeneralItem;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;

public interface CityApi {

  @GET("/cities")
  void getOnlineCity(Callback<List<GeneralItem>> cb);
}
