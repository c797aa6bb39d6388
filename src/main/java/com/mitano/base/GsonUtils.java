package com.mitano.base;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class GsonUtils {
    // null when the text is not such JSON
    public static <T> T getObjFromJSON(String json, Class<T> cls) {
        try {
            return new Gson().fromJson(json, cls);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
