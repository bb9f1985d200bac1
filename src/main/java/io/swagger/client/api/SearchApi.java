/*
 * Retrofit service for name searches over beauticians, service items and shops, each filtered by
 * city and position and paged.
 */
package io.swagger.client.api;

import io.swagger.client.model.BeauticianItem;
import io.swagger.client.model.ServiceItem;
import io.swagger.client.model.ShopItem;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface SearchApi {

  /**
   * These calls name the page size page_size rather than size, and longitude lng; any null
   * argument is dropped from the query.
   */
  @GET("/search/beauticians")
  void searchBeauticianGet(@Query("name") String name, @Query("city") Integer city, @Query("lat") Double lat,
      @Query("lng") Double lng, @Query("page_size") Integer pageSize, @Query("page") Integer page,
      Callback<List<BeauticianItem>> cb);

  @GET("/search/items")
  void searchItemGet(@Query("name") String name, @Query("city") Integer city, @Query("lat") Double lat,
      @Query("lng") Double lng, @Query("page_size") Integer pageSize, @Query("page") Integer page,
      Callback<List<ServiceItem>> cb);

  /**
   * Shop matches parse as ShopItem rather than a full Shop.
   */
  @GET("/search/shops")
  void searchShopGet(@Query("name") String name, @Query("city") Integer city, @Query("lat") Double lat,
      @Query("lng") Double lng, @Query("page_size") Integer pageSize, @Query("page") Integer page,
      Callback<List<ShopItem>> cb);
}
