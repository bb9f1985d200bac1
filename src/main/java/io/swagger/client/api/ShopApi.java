/*
 * Retrofit service for shop management keyed by the shop id sid: shop details, items, beauticians
 * and their appointments, orders and schedules, customers with their cards, metrics, bonuses,
 * statistics and work summaries. Listings page with size and page, and any query argument passed
 * as null is left out of the URL. Several writes carry no request body and send their data in the
 * path and query instead; ApiClient's client gives those POST and PUT requests an empty body.
 */
package io.swagger.client.api;

import io.swagger.client.model.AppointmentItem;
import io.swagger.client.model.BeauticianItem;
import io.swagger.client.model.BeauticianSimpleItem;
import io.swagger.client.model.Bonus;
import io.swagger.client.model.Card;
import io.swagger.client.model.CardHistory;
import io.swagger.client.model.Customer;
import io.swagger.client.model.CustomerItem;
import io.swagger.client.model.OrderItem;
import io.swagger.client.model.Response;
import io.swagger.client.model.ScheduleItem;
import io.swagger.client.model.ServiceItem;
import io.swagger.client.model.Shop;
import io.swagger.client.model.ShopBonus;
import io.swagger.client.model.ShopStatistics;
import io.swagger.client.model.Statistics;
import io.swagger.client.model.Tag;
import io.swagger.client.model.Worksummary;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

public interface ShopApi {

  @GET("/shops/{sid}")
  void getShopDetails(@Path("sid") Integer sid, Callback<Shop> cb);

  /**
   * Here the body comes before the path id in the argument order, unlike the other writes in this
   * interface.
   */
  @PUT("/shops/{sid}")
  void modifyById(@Body Shop body, @Path("sid") Integer sid, Callback<Response> cb);

  @GET("/shops/{sid}/items")
  void getItemsByShop(@Path("sid") Integer sid, @Query("size") Integer size, @Query("page") Integer page,
      Callback<List<ServiceItem>> cb);

  /**
   * Longitude is named lng here, not lon as in the beautician and customer services.
   */
  @GET("/shops/{sid}/beauticians")
  void getBeauticiansByShop(@Path("sid") Integer sid, @Query("lng") Double lng, @Query("lat") Double lat,
      @Query("size") Integer size, @Query("page") Integer page, Callback<List<BeauticianItem>> cb);

  /**
   * today is a boolean flag sent as true or false; null leaves it out.
   */
  @GET("/shops/{sid}/beauticians/appointments")
  void getBeauticianAppListByShop(@Path("sid") Integer sid, @Query("today") Boolean today, @Query("size") Integer size,
      @Query("page") Integer page, Callback<List<BeauticianSimpleItem>> cb);

  /**
   * Takes two path ids, shop then beautician, and a begin and end range sent as the caller's
   * strings.
   */
  @GET("/shops/{sid}/beauticians/{bid}/appointments")
  void getAppointmentsByBeauticianid(@Path("sid") Integer sid, @Path("bid") Integer bid, @Query("begin") String begin,
      @Query("end") String end, @Query("size") Integer size, @Query("page") Integer page,
      Callback<List<AppointmentItem>> cb);

  @GET("/shops/{sid}/beauticians/{bid}/orders/finished")
  void getFinishedOrdersByShopAndBeautician(@Path("sid") Integer sid, @Path("bid") Integer bid,
      @Query("size") Integer size, @Query("page") Integer page, Callback<List<OrderItem>> cb);

  @GET("/shops/{sid}/beauticians/{bid}/orders/ongoing")
  void getOngoingOrdersByShopAndBeautician(@Path("sid") Integer sid, @Path("bid") Integer bid,
      @Query("size") Integer size, @Query("page") Integer page, Callback<List<OrderItem>> cb);

  /**
   * Same schedule list as the beautician service, but addressed through the shop.
   */
  @GET("/shops/{sid}/beauticians/{bid}/schedule")
  void getSchedulerByIdAndShop(@Path("sid") Integer sid, @Path("bid") Integer bid, @Query("date") String date,
      Callback<List<ScheduleItem>> cb);

  @GET("/shops/{sid}/customers")
  void getCustomersByShop(@Path("sid") Integer sid, @Query("size") Integer size, @Query("page") Integer page,
      Callback<List<CustomerItem>> cb);

  /**
   * Posts the Customer as JSON; the reply is only a generic Response.
   */
  @POST("/shops/{sid}/customers")
  void addCustomerInShop(@Path("sid") Integer sid, @Body Customer body, Callback<Response> cb);

  @GET("/shops/{sid}/customers/star")
  void getStarCustomersByShop(@Path("sid") Integer sid, Callback<List<CustomerItem>> cb);

  @GET("/shops/{sid}/customers/{uid}/appointments")
  void getAppointmentsByUid(@Path("sid") Integer sid, @Path("uid") Integer uid, @Query("size") Integer size,
      @Query("page") Integer page, Callback<List<AppointmentItem>> cb);

  @GET("/shops/{sid}/customers/{uid}/orders")
  void getOrdersByUid(@Path("sid") Integer sid, @Path("uid") Integer uid, @Query("size") Integer size,
      @Query("page") Integer page, Callback<List<OrderItem>> cb);

  @GET("/shops/{sid}/customers/{uid}/items")
  void getUserItemsWithInShop(@Path("sid") Integer sid, @Path("uid") Integer uid, @Query("size") Integer size,
      @Query("page") Integer page, Callback<List<Tag>> cb);

  /**
   * uid is a String here while every other uid in this interface is an Integer, so callers pass it
   * differently.
   */
  @GET("/shops/{sid}/customers/{uid}/cards")
  void getCardsByUid(@Path("sid") Integer sid, @Path("uid") String uid, Callback<List<Card>> cb);

  /**
   * Sends the card list as one JSON array.
   */
  @POST("/shops/{sid}/customers/{uid}/cards")
  void addCardByUid(@Path("sid") Integer sid, @Path("uid") Integer uid, @Body List<Card> body, Callback<Response> cb);

  /**
   * A PUT with no body: the new value goes in the query, and ApiClient's client adds the empty
   * body OkHttp needs.
   */
  @PUT("/shops/{sid}/customers/{uid}/cards/{cid}")
  void modifyCardByUid(@Path("sid") Integer sid, @Path("uid") Integer uid, @Path("cid") Integer cid,
      @Query("value") Integer value, Callback<Response> cb);

  /**
   * Also bodiless: the value query carries the number, and a null value omits it entirely.
   */
  @POST("/shops/{sid}/customers/{uid}/cards/{cid}/consume")
  void consumeCardByUid(@Path("sid") Integer sid, @Path("uid") Integer uid, @Path("cid") Integer cid,
      @Query("value") Integer value, Callback<Response> cb);

  @GET("/shops/{sid}/customers/{uid}/cards/history")
  void getCardsHistoryByUid(@Path("sid") Integer sid, @Path("uid") Integer uid, Callback<List<CardHistory>> cb);

  @GET("/shops/{sid}/appointments")
  void getAppointmentsByShop(@Path("sid") Integer sid, @Query("begin") String begin, @Query("end") String end,
      @Query("size") Integer size, @Query("page") Integer page, Callback<List<AppointmentItem>> cb);

  /**
   * Metrics for the begin to end window come back as a list of tags.
   */
  @GET("/shops/{sid}/metrics/appointments")
  void getAppointmentMetricsByShop(@Path("sid") Integer sid, @Query("begin") String begin, @Query("end") String end,
      Callback<List<Tag>> cb);

  /**
   * One date gives a single ShopStatistics object, not a list.
   */
  @GET("/shops/{sid}/metrics/orders")
  void getOrderMetricsByShop(@Path("sid") Integer sid, @Query("date") String date, Callback<ShopStatistics> cb);

  @GET("/shops/{sid}/bonuses")
  void getBonusInShop(@Path("sid") Integer sid, Callback<ShopBonus> cb);

  /**
   * Creating and modifying a bonus both send a Bonus JSON body; modifying also takes the bonus id
   * mid in the path.
   */
  @POST("/shops/{sid}/bonuses")
  void addBonusTypeInShop(@Path("sid") Integer sid, @Body Bonus body, Callback<Response> cb);

  @PUT("/shops/{sid}/bonuses/{mid}")
  void modifyBonusBySeqId(@Path("sid") Integer sid, @Path("mid") Integer mid, @Body Bonus body, Callback<Response> cb);

  /**
   * Disable and enable are bodiless POSTs that differ only in the last path segment.
   */
  @POST("/shops/{sid}/bonuses/{mid}/disable")
  void disableBonusInShop(@Path("sid") Integer sid, @Path("mid") Integer mid, Callback<Response> cb);

  @POST("/shops/{sid}/bonuses/{mid}/enable")
  void enableBonusInShop(@Path("sid") Integer sid, @Path("mid") Integer mid, Callback<Response> cb);

  /**
   * The all, finished and ongoing order lists differ only by path suffix and share size and page
   * paging.
   */
  @GET("/shops/{sid}/orders")
  void getAllOrdersByShop(@Path("sid") Integer sid, @Query("size") Integer size, @Query("page") Integer page,
      Callback<List<OrderItem>> cb);

  @GET("/shops/{sid}/orders/finished")
  void getFinishedOrdersByShop(@Path("sid") Integer sid, @Query("size") Integer size, @Query("page") Integer page,
      Callback<List<OrderItem>> cb);

  @GET("/shops/{sid}/orders/ongoing")
  void getOngoingOrdersByShop(@Path("sid") Integer sid, @Query("size") Integer size, @Query("page") Integer page,
      Callback<List<OrderItem>> cb);

  @GET("/shops/{sid}/statistics")
  void getShopStatisticsById(@Path("sid") Integer sid, Callback<Statistics> cb);

  @GET("/shops/{sid}/worksummaries")
  void getWorkSummaryByShopId(@Path("sid") Integer sid, Callback<List<Worksummary>> cb);
}
