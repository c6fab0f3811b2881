/*
 * Converts between JSON text and app objects: dotted-path lookup, bridge action lists, Gson
 * mapping, and Intents built from JSON. Four of the methods swallow errors and return null, a
 * partial list or a partial Intent; jsonToLinkedHashMap instead rethrows after logging.
 */
package com.valralin.sol.util;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valralin.sol.data.model.BridgeAction;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.common.LogHelper;

public class JsonUtils {
    private static final String TAG = LogHelper.tagFor(JsonUtils.class);

    public static String extractJsonPath(String json, String jsonPath){
        try{
            // Each segment is looked up in the text reached so far, and that value is parsed as
            // the next object: "a.b" on {"a":{"b":"x"}} gives "x". A missing key or any parse
            // failure gives null.
            String[] paths = jsonPath.split("\\.");
            for (String path : paths) {
                JSONObject object = new JSONObject(json);
                if (!object.has(path)) {
                    return null;
                }
                object = new JSONObject(json);
                json = object.getString(path);
            }
            return json;
        }catch(Exception e){
            return null;
        }
    }

    public static List<BridgeAction> parseBridgeActions(String msg) {
        List<BridgeAction> users = new ArrayList<>();
        try {
            JSONArray json = new JSONArray(msg);
            // A failure on any element logs and returns the actions read before it; params stays
            // null when an element has none.
            for (int i = 0; i < json.length(); i++) {
                String bridgeName = json.getJSONObject(i).getString("bridgeName");
                String params = null;
                if(json.getJSONObject(i).has("params")){
                    params = json.getJSONObject(i).getString("params");
                }
                users.add(new BridgeAction(bridgeName, params));
            }
        } catch (Exception e) {
            LogHelper.logError(TAG,"parse error in toBridgeAction : ",e);
        }
        return users;
    }

    public static <T> T fromJson(String json, Type type) {
        return fromJsonWithResult(json, type, null);
    }

    public static <T> T fromJsonWithResult(String json, Type type, String key) {
        try {
            // A non-null key makes only the object under "result" be mapped; a failure is logged
            // and gives null.
            String resultJson = (key != null) ?
                    new JSONObject(json).getJSONObject("result").toString(): json;
            return new Gson().fromJson(resultJson, type);
        }catch (Exception e){
            LogHelper.logError(TAG, "Excpetion convert string to request class : ", e);
            return null;
        }
    }

    public static Intent jsonToIntent(String json) {
        Intent intent = new Intent();

        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();

            // Each value is read as text; the "extra" value is parsed again as JSON and its pairs
            // are merged in as extras. A failure keeps the extras added before it.
            while (keys.hasNext()) {
                String key = keys.next();
                String value = object.getString(key);
                if ("extra".equals(key)) {
                    intent.putExtras(jsonToIntent(value));
                } else {
                    intent.putExtra(key, value);
                }
            }
        } catch (Exception e) {

        }

        return intent;
    }

    public static String toJson(Object o) {
        return new Gson().toJson(o);
    }

    public static LinkedHashMap<String, Object> jsonToLinkedHashMap(String json) {
        try {
            // The anonymous TypeToken keeps the generic type, so Gson fills a LinkedHashMap in key
            // order; numbers come back as Double.
            Type typeOfHashMap = new TypeToken<LinkedHashMap<String, Object>>() {
            }.getType();
            return new Gson().fromJson(json, typeOfHashMap);
        } catch (Exception e) {
            LogHelper.logError(TAG, "convert json object to map false : ", e);
            throw e;
        }
    }
}
