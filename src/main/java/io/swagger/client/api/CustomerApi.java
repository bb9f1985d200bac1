package io.swagger.client.api;

import io.swagger.client.model.AppointmentItem;
import io.swagger.client.model.BeauticianItem;
import io.swagger.client.model.Bonus;
import io.swagger.client.model.Card;
import io.swagger.client.model.CardHistory;
import io.swagger.client.model.OrderItem;
import io.swagger.client.model.Profile;
import io.swagger.client.model.Response;
import io.swagger.client.model.ServiceItem;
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

/**
 * Retrofit service for one customer's data, keyed by the integer id in the path: appointments,
 * nearby beauticians, bonuses, cards, items, orders, profile and head image. Results arrive
 * asynchronously through each Callback, and any query argument passed as null is left off the URL.
 */
public interface CustomerApi {

  /**
   * Appointments, cards and the order lists page with limit and offset, while beauticians, bonuses
   * and items page with size and page; a caller switching between them must use the matching pair.
   */
  @GET("/customers/{id}/appointments")
  void getAppointmentsByCustomer(@Path("id") Integer id, @Query("limit") Integer limit, @Query("offset") Integer offset,
      Callback<List<AppointmentItem>> cb);

  @GET("/customers/{id}/beauticians")
  void getBeauticianList(@Path("id") Integer id, @Query("lon") Double longitude, @Query("lat") Double latitude,
      @Query("size") Integer size, @Query("page") Integer page, Callback<List<BeauticianItem>> cb);

  /**
   * The oid query goes as the caller's string, and null omits it.
   */
  @GET("/customers/{id}/bonuses/available")
  void getAvailableBonusList(@Path("id") Integer id, @Query("oid") String oid, @Query("size") Integer size,
      @Query("page") Integer page, Callback<List<Bonus>> cb);

  @GET("/customers/{id}/bonuses/history")
  void getHistoryBonusList(@Path("id") Integer id, @Query("size") Integer size, @Query("page") Integer page,
      Callback<List<Bonus>> cb);

  @GET("/customers/{id}/cards")
  void getCardList(@Path("id") Integer id, @Query("limit") Integer limit, @Query("offset") Integer offset,
      Callback<List<Card>> cb);

  /**
   * Takes no paging arguments, unlike the card list above.
   */
  @GET("/customers/{id}/cards/history")
  void getCardsHistory(@Path("id") Integer id, Callback<List<CardHistory>> cb);

  @GET("/customers/{id}/items")
  void getItemsByCustomer(@Path("id") Integer id, @Query("size") Integer size, @Query("page") Integer page,
      Callback<List<ServiceItem>> cb);

  /**
   * Takes only the id; the reply parses into a list of tags.
   */
  @GET("/customers/{id}/items/recent")
  void getRecentItemCounter(@Path("id") Integer id, Callback<List<Tag>> cb);

  @GET("/customers/{id}/orders")
  void getOrderList(@Path("id") Integer id, @Query("limit") Integer limit, @Query("offset") Integer offset,
      Callback<List<OrderItem>> cb);

  @GET("/customers/{id}/orders/finished")
  void getFinishedOrdersByCustomer(@Path("id") Integer id, @Query("limit") Integer limit,
      @Query("offset") Integer offset, Callback<List<OrderItem>> cb);

  @GET("/customers/{id}/orders/ongoing")
  void getOngoingOrdersByCustomer(@Path("id") Integer id, @Query("limit") Integer limit,
      @Query("offset") Integer offset, Callback<List<OrderItem>> cb);

  @GET("/customers/{id}/profile")
  void getCustomerProfile(@Path("id") Integer id, Callback<Profile> cb);

  /**
   * The full profile is the JSON body; the server answers with a generic Response.
   */
  @PUT("/customers/{id}/profile")
  void modifyCustomerProfile(@Path("id") Integer id, @Body Profile body, Callback<Response> cb);

  /**
   * Multipart upload with the file in the part named head.
   */
  @Multipart
  @POST("/customers/{id}/head")
  void uploadCustomerHeadImg(@Path("id") Integer id, @Part("head") TypedFile head, Callback<Response> cb);
}
