/*
 * Turns any Throwable into an Exception for callers: an ApiException passes unchanged, an
 * HttpException becomes an ApiException with the HTTP status and the error body's JSON "result"
 * string, and other IOExceptions become ApiException 597 with an empty message.
 */
package com.valralin.sol.api.factory;

import error.ApiException;
import app.common.LogHelper;

import java.io.IOException;

import org.json.JSONObject;

import retrofit2.HttpException;

public class ErrorConverter {
  private static final String TAG = LogHelper.tagFor(ErrorConverter.class);
  
  public static Exception convertError(Throwable e) {
    try {
      if (e instanceof ApiException) {
        return (ApiException)e;
      }
      if (e instanceof HttpException)
        return new ApiException(((HttpException)e).response().code(), 
          new JSONObject(((HttpException)e).response().errorBody().string()).getString("result")); 
      // The IOException that TokenAuthenticator throws with this message is returned as it is.
      if (e instanceof java.io.IOException && !"invalid user information desc".equals((e)
        .getMessage()))
        return new ApiException(597, ""); 
    } catch (Exception ex) {
      LogHelper.logError(TAG, "Exception convert http error : ", ex);
    } 
    return (e instanceof Exception) ? (Exception)e : new Exception("default_exception");
  }
}
