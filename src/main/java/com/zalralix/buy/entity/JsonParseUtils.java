/*
 * Turns JSON text into typed objects with one shared Gson instance. getList maps each element of a
 * JSON array to clazz, and getEntity maps a whole document to one object.
 */
package com.zalralix.buy.entity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class JsonParseUtils<T> {

    private  Gson gson = new Gson();

    public  List<T> getList(String result,Class<T> clazz){
        JsonParser parser = new JsonParser();
        JsonElement element = parser.parse(result);
        // Starts as an empty array, so input that parses to an object or a primitive yields an
        // empty list rather than an error. For example, "{}" gives size 0.
        JsonArray jsonArray = new JsonArray();
        if (element.isJsonArray()) {
            jsonArray = element.getAsJsonArray();
        }
        Iterator<JsonElement> it = jsonArray.iterator();
        List<T> datas = new ArrayList<>();
        while (it.hasNext()) {
            JsonElement e = it.next();
            datas.add(gson.fromJson(e, clazz));
        }
        return datas;
    }

    public T getEntity(String result,Class<T> clazz){
        // Maps the whole text to one clazz instance, with no array check.
        return gson.fromJson(result,clazz);
    }
}
