/*
 * Retrofit service for service items and their categories: recommended items, listings by series
 * or parent category, one item's details and beauticians, and the category list; query arguments
 * passed as null are left out.
 */
package io.swagger.client.api;

import io.swagger.client.model.BeauticianItem;
import io.swagger.client.model.Category;
import io.swagger.client.model.ServiceDetails;
import io.swagger.client.model.ServiceItem;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface ItemApi {

  @GET("/items/recommended")
  void getRecommendedItems(@Query("city") Integer city, @Query("limit") Integer limit, @Query("offset") Integer offset,
      Callback<List<ServiceItem>> cb);

  /**
   * code and parent go in the path and must not be null; the location, sort, distance, city and
   * district filters are optional, with results paged by size and page.
   */
  @GET("/items/series/{code}")
  void getItemListBySeries(@Path("code") Integer code, @Query("lon") Double lon, @Query("lat") Double lat,
      @Query("order") String order, @Query("distance") Integer distance, @Query("city") Integer city,
      @Query("district") String district, @Query("size") Integer size, @Query("page") Integer page,
      Callback<List<ServiceItem>> cb);

  /**
   * srid is sent as a query parameter alongside the item id.
   */
  @GET("/items/{id}/beauticians")
  void getBeauticiansByItem(@Path("id") Integer id, @Query("srid") Integer srid, Callback<List<BeauticianItem>> cb);

  @GET("/items/{id}")
  void getItemDetails(@Path("id") Integer id, Callback<ServiceDetails> cb);

  @GET("/categories/{parent}/items")
  void getItemListByParent(@Path("parent") Integer parent, @Query("lon") Double lon, @Query("lat") Double lat,
      @Query("order") String order, @Query("distance") Integer distance, @Query("district") String district,
      @Query("city") Integer city, @Query("size") Integer size, @Query("page") Integer page,
      Callback<List<ServiceItem>> cb);

  @GET("/categories")
  void getItemCategory(@Query("root") Integer root, @Query("city") Integer city, Callback<List<Category>> cb);
}
