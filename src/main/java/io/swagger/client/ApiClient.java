package io.swagger.client;

import com.google.gson.Gson;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;

import io.swagger.client.auth.ApiKeyAuth;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.client.OkClient;
import retrofit.client.Request;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;
import retrofit.mime.TypedString;

/**
 * Builds the API services: Gson on OkHttp, with the API key added to every request. The caller
 * sets the endpoint through getAdapterBuilder() before the first createService.
 */
public class ApiClient {

  private Map<String, Interceptor> apiAuthorizations = new LinkedHashMap<String, Interceptor>();
  private OkHttpClient okClient = new OkHttpClient();
  private RestAdapter.Builder adapterBuilder;

  /**
   * The key goes in the "api_key" header and is kept under authName in getApiAuthorizations.
   */
  public ApiClient(String authName, String apiKey) {
    ApiKeyAuth auth = new ApiKeyAuth("api_key");
    auth.setApiKey(apiKey);
    apiAuthorizations.put(authName, auth);
    okClient.interceptors().add(auth);
    final OkClient client = new OkClient(okClient);
    adapterBuilder = new RestAdapter.Builder()
        .setConverter(new GsonConverter(new Gson()))
        .setClient(new Client() {
          @Override
          public Response execute(Request request) throws IOException {
            // OkHttp refuses a POST or PUT without a body, so such a call sends an empty one.
            String method = request.getMethod();
            if (request.getBody() == null && ("POST".equals(method) || "PUT".equals(method))) {
              request = new Request(method, request.getUrl(), request.getHeaders(), new TypedString(""));
            }
            return client.execute(request);
          }
        });
  }

  public RestAdapter.Builder getAdapterBuilder() {
    return adapterBuilder;
  }

  public Map<String, Interceptor> getApiAuthorizations() {
    return apiAuthorizations;
  }

  public <S> S createService(Class<S> serviceClass) {
    return adapterBuilder.build().create(serviceClass);
  }
}
