/*
 * Retrofit service for registering users, asking for a captcha by phone, and obtaining a Token.
 */
package io.swagger.client.api;

import io.swagger.client.model.Response;
import io.swagger.client.model.Token;
import io.swagger.client.model.User;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Query;

public interface SecurityApi {

  @POST("/security/register")
  void registerUser(@Body User body, Callback<Response> cb);

  /**
   * Phone goes in the query; the bodiless POST gets an empty body from ApiClient's client.
   */
  @POST("/security/captcha")
  void getCaptchaByPhone(@Query("phone") String phone, Callback<Response> cb);

  @POST("/security/token/captcha")
  void getTokenByCaptcha(@Body User body, Callback<Token> cb);

  @POST("/security/token")
  void getTokenByUser(@Body User body, Callback<Token> cb);
}
