/*
 * Retrofit converter factory in which request bodies go through Gson's standard converter while
 * responses are unwrapped from a JSON envelope. A String return type gets the raw body text. Any
 * other type is read from the body's "result" field as a string, and that string is parsed with a
 * fresh Gson into the requested type. Read and parse failures are logged and rethrown unchecked.
 */
package com.valralin.sol.api.factory;

import com.google.gson.Gson;

import app.common.LogHelper;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import org.json.JSONObject;

public class ResultConverterFactory extends Converter.Factory {
  
  private static final String TAG = LogHelper.tagFor(ResultConverterFactory.class);
  
  protected GsonConverterFactory gsonFactory;
  
  private ResultConverterFactory(Gson gson) {
    this.gsonFactory = GsonConverterFactory.create(gson);
  }
  
  public static ResultConverterFactory create() {
    return new ResultConverterFactory(new Gson());
  }
  
  @Override
  public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
    return 
      
      this.gsonFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
  }
  
  @Override
  public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
    // Raw text path: a body {"result":"ok"} reaches a String method as the whole JSON text, not as
    // ok.
    if (String.class.equals(type))
      return ResponseBody::string; 
    // Parses the "result" field of the response JSON into the requested type
    return new Converter<ResponseBody, Object>() {
        
        @Override
        public Object convert(ResponseBody httpResponseBody) {
            Object object;
            try {
                String result = httpResponseBody.string();
                LogHelper.logWarning(TAG, "+++RESULT : " + result);
                result = new JSONObject(result).getString("result");
                // The factory's own Gson is not used here; for a body {"result":"[1,2]"} and type
                // List<Integer>, result becomes [1,2] and parses to a two-element list.
                object = (new Gson()).fromJson(result, type);
            } catch (Exception e) {
                LogHelper.logError(TAG, "Excpetion : ", e);
                // Any read or parse failure, including a missing "result" field, is passed on
                // to the caller as an error.
                throw new RuntimeException(e);
            } 
            return object;
        }
    };
  }
}
