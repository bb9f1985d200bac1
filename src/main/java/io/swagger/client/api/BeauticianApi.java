/*
 * Retrofit service for one beautician's data, keyed by the integer id in the path: nearby
 * listings, appointments, comments, service items, metrics, customers, orders, profile, head image
 * and schedule. Each method returns nothing, and Retrofit delivers the Gson-parsed body or the
 * error to the Callback. A query argument left null is dropped from the URL, while a null path id
 * makes Retrofit throw.
 */
package io.swagger.client.api;

import io.swagger.client.model.AppointmentItem;
import io.swagger.client.model.Beautician;
import io.swagger.client.model.BeauticianItem;
import io.swagger.client.model.BeauticianProfile;
import io.swagger.client.model.Comment;
import io.swagger.client.model.CustomerItem;
import io.swagger.client.model.OrderItem;
import io.swagger.client.model.OrderStatistics;
import io.swagger.client.model.Response;
import io.swagger.client.model.ScheduleItem;
import io.swagger.client.model.ServiceItem;
import io.swagger.client.model.Statistics;
import io.swagger.client.model.Tag;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.mime.TypedFile;

public interface BeauticianApi {

  /**
   * Every filter is optional; passing null for one leaves it out, so a call can filter by
   * coordinates, distance, district or city alone. Results come a page at a time through size and
   * page.
   */
  @GET("/beauticians")
  void getBeauticiansListByLocation(@Query("lon") Double longitude, @Query("lat") Double latitude,
      @Query("order") String order, @Query("distance") Integer distance, @Query("district") String district,
      @Query("city") Integer city, @Query("size") Integer size, @Query("page") Integer page,
      Callback<List<BeauticianItem>> cb);

  @GET("/beauticians/{id}")
  void getBeauticianDetails(@Path("id") Integer id, Callback<Beautician> cb);

  /**
   * Both dates are sent as the caller's strings; no date type or formatting is applied here.
   */
  @GET("/beauticians/{id}/appointments")
  void getBeauticianAppointments(@Path("id") Integer id, @Query("start_date") String startDate,
      @Query("end_date") String endDate, Callback<List<AppointmentItem>> cb);

  @GET("/beauticians/{id}/comments")
  void getCommentsByBeautician(@Path("id") Integer id, Callback<List<Comment>> cb);

  /**
   * Unlike the paged lists, this one uses limit and offset; itemsOnly is a boolean query sent as
   * true or false.
   */
  @GET("/beauticians/{id}/items")
  void getItembyBeautician(@Path("id") Integer id, @Query("limit") Integer limit, @Query("offset") Integer offset,
      @Query("items_only") Boolean itemsOnly, Callback<List<ServiceItem>> cb);

  /**
   * Metrics for the window from start to end come back as a list of tags.
   */
  @GET("/beauticians/{id}/metrics/appointments")
  void getAppointmentMetricsByBeautician(@Path("id") Integer id, @Query("start") String startTime,
      @Query("end") String endTime, Callback<List<Tag>> cb);

  @GET("/beauticians/{id}/metrics/orders")
  void getOrderMetricsByBeautician(@Path("id") Integer id, @Query("date") String date, Callback<OrderStatistics> cb);

  /**
   * Answers 404 when the beautician has no coming appointment.
   */
  @GET("/beauticians/{id}/appointments/recent")
  void getMostRecentAppointment(@Path("id") Integer id, Callback<AppointmentItem> cb);

  /**
   * Customers, orders and the finished or ongoing order lists below all page with size and page.
   */
  @GET("/beauticians/{id}/customers")
  void getCustomersByBeautician(@Path("id") Integer id, @Query("size") Integer size, @Query("page") Integer page,
      Callback<List<CustomerItem>> cb);

  @GET("/beauticians/{id}/orders")
  void getAllOrdersByBeautician(@Path("id") Integer id, @Query("size") Integer size, @Query("page") Integer page,
      Callback<List<OrderItem>> cb);

  @GET("/beauticians/{id}/orders/finished")
  void getFinishedOrdersByBeautician(@Path("id") Integer id, @Query("size") Integer size, @Query("page") Integer page,
      Callback<List<OrderItem>> cb);

  @GET("/beauticians/{id}/orders/ongoing")
  void getOngoingOrdersByBeautician(@Path("id") Integer id, @Query("size") Integer size, @Query("page") Integer page,
      Callback<List<OrderItem>> cb);

  @GET("/beauticians/{id}/statistics")
  void getBeauticianStatisticsById(@Path("id") Integer id, Callback<Statistics> cb);

  @GET("/beauticians/{id}/profile")
  void getBeauticianProfile(@Path("id") Integer id, Callback<BeauticianProfile> cb);

  /**
   * Sends the whole profile as the JSON body; the reply is a generic Response, not the updated
   * profile.
   */
  @PUT("/beauticians/{id}/profile")
  void modifyBeauticianProfile(@Path("id") Integer id, @Body BeauticianProfile body, Callback<Response> cb);

  /**
   * Multipart upload: the file goes as the part named head, carrying the type and content of the
   * TypedFile.
   */
  @Multipart
  @POST("/beauticians/{id}/head")
  void uploadBeauticianHeadImg(@Path("id") Integer id, @Part("head") TypedFile head, Callback<Response> cb);

  @GET("/beauticians/{id}/schedule")
  void getSchedulerById(@Path("id") Integer id, @Query("date") String date, Callback<List<ScheduleItem>> cb);

  /**
   * Gson serializes the schedule list into a single JSON array body.
   */
  @PUT("/beauticians/{id}/schedule")
  void modifySchedulerById(@Path("id") Integer id, @Body List<ScheduleItem> body, Callback<Response> cb);
}
