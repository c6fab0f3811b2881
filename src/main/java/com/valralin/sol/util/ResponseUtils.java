/*
 * Builds the JSON texts returned for results, each with a "status" field, and tests strings for
 * blank values.
 */
package com.valralin.sol.util;

import android.text.TextUtils;

import com.valralin.sol.error.ResultException;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseUtils {
    public static String toErrorResponse(ResultException e) {
        try {
            JSONObject object = new JSONObject();
            // Produces {"result": message, "status": code}; a JSONException gives null.
            object.put("result",e.getMessage());
            object.put("status",e.getCode());
            return object.toString();
        }catch(JSONException ex){
            return null;
        }
    }

    public static String toSuccessResponse(String result){
        try {
            // result must be the text of a JSON object; its "status" is set to 200, replacing any
            // existing one, and any other input gives null.
            JSONObject object = new JSONObject(result);
            object.put("status",200);

            return object.toString();
        }catch(Exception e){
            return null;
        }
    }

    public static boolean isBlankValue(String value) {
        return "undefined".equals(value) || "null".equals(value) || TextUtils.isEmpty(value);
    }
}
