/*
 * Builds OkHttp client builders that share one setup: 30-second connect and read timeouts, a 10 MB
 * disk cache under the app cache directory, fixed request headers, a logging interceptor set to no
 * output, and cookies from the default CookieHandler. The authenticated variant adds a
 * TokenAuthenticator that holds a form with the user's uniqId and storedToken. On a 401 it posts
 * that form to the login path before the request is retried once.
 */
package com.valralin.sol.api.factory;

import android.content.Context;

import com.valralin.sol.data.model.User;

import app.common.LogHelper;

import okhttp3.Cache;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import java.io.File;
import java.net.CookieHandler;
import java.util.concurrent.TimeUnit;

public class HttpClientFactory {
  
  private static final String TAG = LogHelper.tagFor(UploadClient.class);
  
  /**
   * Runs as a network interceptor, so each request sent over the network carries these headers;
   * 2419200 seconds is 28 days.
   */
  private static final Interceptor headerInterceptor = chain -> chain.proceed(chain.request().newBuilder().addHeader("Cache-Control", "max-stale=2419200")
      .addHeader("Accept", "application/json").addHeader("Accept-Charset", "UTF-8").addHeader("version", "P2.0.40")
      .addHeader("User-Agent", System.getProperty("http.agent")).build());

  private static FormBody buildAuthForm(User user) {
      return new FormBody.Builder().add("uniqId", user.getUniqId())
          .add("storedToken", user.getStoredToken()).build();
  }
  
  public static OkHttpClient.Builder getBuilder(Context context) {
    return createBuilder(context);
  }
  
  public static OkHttpClient.Builder getAuthenticatedBuilder(Context context, User user) {
    RequestBody formBody = buildAuthForm(user);
    TokenAuthenticator authenticator = new TokenAuthenticator(context, formBody);
    OkHttpClient.Builder d0Builder = createBuilder(context);
    d0Builder.authenticator(authenticator);
    return d0Builder;
  }
  
  private static OkHttpClient.Builder createBuilder(Context context) {
    HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
    logging.setLevel(HttpLoggingInterceptor.Level.NONE);
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    builder.connectTimeout(30L, TimeUnit.SECONDS);
    // 10485760 bytes is 10 × 1024 × 1024, a 10 MB cache in the "sol" subfolder of the
    // application's cache directory.
    builder.cache(new Cache(new File(context.getApplicationContext().getCacheDir(), "sol"), 10485760L));
    builder.readTimeout(30L, TimeUnit.SECONDS);
    builder.addNetworkInterceptor(headerInterceptor);
    builder.addInterceptor(logging);
    builder.cookieJar(new JavaNetCookieJar(CookieHandler.getDefault()));
    return builder;
  }
}
