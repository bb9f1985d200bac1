/*
 * Retrofit service for single appointments: creating one from a request body, reading its details
 * and cancelling it; each method returns nothing and hands the parsed result or the error to its
 * Callback.
 */
package io.swagger.client.api;

import io.swagger.client.model.Appointment;
import io.swagger.client.model.AppointmentRequest;
import io.swagger.client.model.Response;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

public interface AppointmentApi {

  @POST("/appointments")
  void createAppointment(@Body AppointmentRequest body, Callback<Response> cb);

  @GET("/appointments/{id}")
  void getAppointmentDetailsById(@Path("id") String id, Callback<Appointment> cb);

  @DELETE("/appointments/{id}")
  void cancelById(@Path("id") String id, Callback<Response> cb);
}
