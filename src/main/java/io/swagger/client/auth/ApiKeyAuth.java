/*
 * OkHttp interceptor that stamps each outgoing request with a key header named at construction;
 * the key can change at any time through setApiKey.
 */
package io.swagger.client.auth;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * Sends the API key in a request header. A null key sends no header.
 */
public class ApiKeyAuth implements Interceptor {

  private final String paramName;
  private volatile String apiKey;

  public ApiKeyAuth(String paramName) {
    this.paramName = paramName;
  }

  public void setApiKey(String apiKey) {
    this.apiKey = apiKey;
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    Request request = chain.request();
    // Reading the volatile field once keeps the null check and the header on the same value.
    String key = apiKey;
    if (key != null) {
      request = request.newBuilder().header(paramName, key).build();
    }
    return chain.proceed(request);
  }
}
