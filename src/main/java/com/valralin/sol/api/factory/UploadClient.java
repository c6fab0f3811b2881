/*
 * Creates Retrofit services and runs file uploads for the app's API. createService chooses the
 * base URL and client from the service's Secured annotation, installs ResultConverterFactory and
 * wraps the service in a dynamic proxy. uploadFile streams a content Uri as the body of a POST
 * through an authenticated client, so a 401 leads to TokenAuthenticator's login and one retry. It
 * hands the response text, or any exception, to the emitter given to l.
 */
package com.valralin.sol.api.factory;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import api.Secured;
import app.common.LocaleHelper;

import com.valralin.sol.data.model.User;
import com.valralin.sol.error.ResultException;
import com.valralin.sol.util.LanguageUtils;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.Util;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.lang.reflect.Proxy;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

import org.json.JSONObject;

public class UploadClient {
    
  /**
   * Builds a Retrofit service whose responses are unwrapped by ResultConverterFactory.
   * Its requests' errors arrive converted by ErrorConverter (an HTTP error as an ApiException).
   */
  public static <T> T createService(Context context, Class<T> serviceClass, User user) {
    Secured secured = serviceClass.getAnnotation(Secured.class);
    String BASE_URL = LocaleHelper.getBaseUrl(context);
    // These are the defaults for services marked Secured: the locale base URL and a client without
    // the authenticator.
    OkHttpClient client = HttpClientFactory.getBuilder(context).build();
    // Services without the annotation use the user's API path and the authenticated client
    if (secured == null) {
      // user must be non-null on this path; an id of 42 gives the API base URL followed by
      // /api/42/.
      BASE_URL = buildBaseUrl(context, user.getId());
      client = HttpClientFactory.getAuthenticatedBuilder(context, user).build();
    } 
    Retrofit.Builder b = new Retrofit.Builder();
    b.addConverterFactory(ResultConverterFactory.create());
    b.addCallAdapterFactory(m.z.a.h_2.d());
    b.baseUrl(BASE_URL);
    b.client(client);
    Retrofit retrofit = b.build();
    T service = retrofit.create(serviceClass);
    // Every method of serviceClass must return an h_2, because the proxy casts each result; the
    // function given to D receives the Throwable and passes ErrorConverter's result to h_2.r.
    return serviceClass.cast(Proxy.newProxyInstance(serviceClass.getClassLoader(), new Class<?>[] {serviceClass},
        (proxy, method, args) -> ((f.a.a.b.h_2<?>) method.invoke(service, args))
            .D(e -> f.a.a.b.h_2.r(ErrorConverter.convertError(e)))));
  }
  
  public static f.a.a.b.h_2<String> uploadFile(Context context, String serviceUrl, User user, Uri fileUri, String... ex) {
    return f.a.a.b.h_2.l(emitter -> {
      Request.Builder requestBuilder;
      BufferedInputStream bufferedInputStream = null;

      try {
        final MediaType parse = MediaType.get("text/plain; charset=utf-8");
        bufferedInputStream = new BufferedInputStream(context.getContentResolver().openInputStream(fileUri));
        requestBuilder = new Request.Builder();
        // ex must hold at least two values, and only the first two are used, as one URL-encoded
        // query pair; ("type", "a b") gives ?type=a%20b. With fewer values the code throws inside
        // the try and the exception reaches emitter.a.
        String params = Uri.encode(ex[0]) + "=" + Uri.encode(ex[1]);
        requestBuilder.url(serviceUrl + "?" + params);
        // The body reopens the Uri each time it is written, so a retry after TokenAuthenticator's
        // login can send the file again.
        RequestBody body = new RequestBody() {
          @Override
          public MediaType contentType() {
            return parse;
          }

          @Override
          public long contentLength() {
            try (AssetFileDescriptor afd = context.getContentResolver().openAssetFileDescriptor(fileUri, "r")) {
              // The provider's declared size of the content. -1 (unknown) is reported if it
              // cannot be determined.
              return afd != null ? afd.getLength() : -1;
            } catch (IOException e) {
              return -1;
            } 
          }

          @Override
          public void writeTo(BufferedSink sink) throws IOException {
            Source source = null;
            try {
              source = Okio.source(context.getContentResolver().openInputStream(fileUri));
              sink.writeAll(source);
            } finally {
              Util.closeQuietly(source);
            } 
          }
        };
        requestBuilder.post(body);
        Request requestBody = requestBuilder.build();
        OkHttpClient httpClient = HttpClientFactory.getAuthenticatedBuilder(context, user).build();
        Response response = httpClient.newCall(requestBody).execute();
        // When the error body has a "result" field, that string becomes the ResultException
        // message; otherwise the whole body is used. Status 400 with {"result":"bad file"} gives
        // code 400 and message bad file.
        if (!response.isSuccessful()) {
          String result = response.body().string();
          if (new JSONObject(result).has("result"))
            result = new JSONObject(result).getString("result"); 
          throw new ResultException(response.code(), result);
        } 
        emitter.d(response.body().string());
      } catch (Exception e) {
        emitter.a(e);
      } finally {
        Util.closeQuietly(bufferedInputStream);
      } 
    });
  }
  
  private static String buildBaseUrl(Context context, String userId) {
    return  LanguageUtils.getApiBaseUrl(context) + "/api/" + userId + "/";
  }
}
