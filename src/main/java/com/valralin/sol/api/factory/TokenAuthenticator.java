package com.valralin.sol.api.factory;

import android.content.Context;

import com.valralin.sol.util.LanguageUtils;
import com.valralin.sol.util.UrlPaths;

import okhttp3.Authenticator;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Route;

import java.io.IOException;

public class TokenAuthenticator implements Authenticator {
  
  private final Context context;
  
  /**
   * Login form body posted on every authentication attempt.
   */
  private final RequestBody client;

  public TokenAuthenticator(Context context, RequestBody client) {
    this.context = context;
    this.client = client;
  }

  // Re-sends the stored credentials, then retries the original request
  @Override
  public Request authenticate(Route route, Response response) throws IOException {
    // A "/api/null" prefix comes from a null user id in UploadClient.buildBaseUrl. Those requests
    // fail rather than log in again.
    if (!response.request().url().encodedPath().startsWith("/api/null")) {
      // A resent request that was refused again gives up, so the 401 reaches the caller.
      if (response.priorResponse() != null && response.priorResponse().code() == 401) {
        return null;
      }
      // Uses the plain builder so the login call cannot re-enter this authenticator.
      OkHttpClient httpClient = HttpClientFactory.getBuilder(this.context).build();
      Request.Builder builder = new Request.Builder();
      builder.url( LanguageUtils.getApiBaseUrl(this.context) + UrlPaths.loginPath);
      builder.post(this.client);
      // The original request is retried only when the login call succeeds.
      try (Response loginResponse = httpClient.newCall(builder.build()).execute()) {
        if (!loginResponse.isSuccessful()) {
          return null;
        }
      }
      return response.request();
    } 
    // ErrorConverter matches this exact message, so keep the two in step.
    throw new IOException("invalid user information desc");
  }
}
