/*
 * Retrofit service for calls not tied to one user: the shared list of comment tags, and posting a
 * feedback object as JSON.
 */
package io.swagger.client.api;

import io.swagger.client.model.Feedback;
import io.swagger.client.model.Response;
import io.swagger.client.model.Tag;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;

public interface GlobalApi {

  @GET("/comments/tags")
  void getCommentTags(Callback<List<Tag>> cb);

  @POST("/feedback")
  void postFeedback(@Body Feedback body, Callback<Response> cb);
}
