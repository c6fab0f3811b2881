package com.valralin.v1.share;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Reads the API's answers, which wrap their data in a "result" object: {"result": {key: ...}}.
 */
public class JsonUtils {

    /**
     * Every value of the object as a string, in the order of the JSON; the map may be changed.
     */
    public static Map<String, String> parseStringMap(String json) {
        try {
            JSONObject object = new JSONObject(json);
            Map<String, String> map = new LinkedHashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.getString(key));
            }
            return map;
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * The object's values as the JSON gives them, in its order; whole numbers stay whole (3, not 3.0).
     */
    public static Map<String, Object> parseObjectMap(String json) {
        return new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
                .fromJson(json, new TypeToken<LinkedHashMap<String, Object>>() { }.getType());
    }

    /**
     * The list under key in the answer's data, or the whole json as a list when key is null.
     */
    public static <T> List<T> parseList(String json, String key, Class<T> itemClass) {
        try {
            JSONArray array = key == null ? new JSONArray(json) : data(json).getJSONArray(key);
            Gson gson = new Gson();
            List<T> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(gson.fromJson(array.get(i).toString(), itemClass));
            }
            return list;
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * The strings under key in the answer's data; empty when the key is absent.
     */
    public static Set<String> parseStringSet(String json, String key) {
        Set<String> set = new LinkedHashSet<>();
        try {
            JSONArray array = data(json).optJSONArray(key);
            for (int i = 0; array != null && i < array.length(); i++) {
                set.add(array.getString(i));
            }
        } catch (JSONException e) {
            // not an answer object: no strings
        }
        return set;
    }

    /**
     * The object under key in the answer's data, read as itemClass.
     */
    public static <T> T parseResult(String json, String key, Class<T> itemClass) {
        try {
            return new Gson().fromJson(data(json).getJSONObject(key).toString(), itemClass);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * The value under key in the answer's data as text (JSON for objects and lists), or null when
     * it is absent.
     */
    public static String extractResultString(String json, String key) {
        try {
            JSONObject data = data(json);
            return data.has(key) && !data.isNull(key) ? data.getString(key) : null;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * The "result" object of an answer; an object without one is its own data.
     */
    private static JSONObject data(String json) throws JSONException {
        JSONObject root = new JSONObject(json);
        JSONObject result = root.optJSONObject("result");
        return result != null ? result : root;
    }
}
