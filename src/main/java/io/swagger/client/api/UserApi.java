/*
 * Retrofit service for passwords: resetting one with a POST and changing one with a PUT, each
 * sending a User as JSON.
 */
package io.swagger.client.api;

import io.swagger.client.model.Response;
import io.swagger.client.model.User;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.PUT;

public interface UserApi {

  @POST("/users/password/reset")
  void resetPwd(@Body User body, Callback<Response> cb);

  @PUT("/users/password")
  void updatePwd(@Body User body, Callback<Response> cb);
}
