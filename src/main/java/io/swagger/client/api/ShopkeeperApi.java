/*
 * Retrofit service for a shopkeeper: the shops listed under the shopkeeper id, paged with size and
 * page, and the profile, read as the same Profile type customers use.
 */
package io.swagger.client.api;

import io.swagger.client.model.Profile;
import io.swagger.client.model.ShopItem;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface ShopkeeperApi {

  @GET("/shopkeepers/{id}/shops")
  void getShops(@Path("id") Integer shopkeeperId, @Query("size") Integer size, @Query("page") Integer page,
      Callback<List<ShopItem>> cb);

  @GET("/shopkeepers/{id}/profile")
  void getShopkeeperProfile(@Path("id") Integer id, Callback<Profile> cb);
}
