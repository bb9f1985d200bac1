/*
 * Retrofit service for one order, addressed by a string id: details, commenting, completion and
 * work summaries, plus creating a payment whose reply is a Payment.
 */
package io.swagger.client.api;

import io.swagger.client.model.CommentRequest;
import io.swagger.client.model.Order;
import io.swagger.client.model.Payment;
import io.swagger.client.model.PaymentRequest;
import io.swagger.client.model.Response;
import io.swagger.client.model.WorkSummaryRequest;
import io.swagger.client.model.Worksummary;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

public interface OrderApi {

  @GET("/orders/{id}")
  void getOrderDetailsById(@Path("id") String id, Callback<Order> cb);

  @POST("/orders/{id}/comment")
  void comment(@Path("id") String id, @Body CommentRequest body, Callback<Response> cb);

  /**
   * Carries no body, so ApiClient's client sends an empty one in its place.
   */
  @POST("/orders/{id}/complete")
  void completeOrderById(@Path("id") String id, Callback<Response> cb);

  @POST("/payments")
  void pay(@Body PaymentRequest body, Callback<Payment> cb);

  /**
   * Reading and adding a work summary share one path, told apart by GET and POST.
   */
  @GET("/orders/{id}/worksummary")
  void getWorkSummary(@Path("id") String id, Callback<Worksummary> cb);

  @POST("/orders/{id}/worksummary")
  void addWorkSummary(@Path("id") String id, @Body WorkSummaryRequest body, Callback<Response> cb);
}
