/*
 * Converts a JSON array string into a list of T with Gson, one element per array item, in array
 * order.
 */
package com.chat.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 解析数据的工具类
 * 
 * @param <T>
 */
public class ParseUtils<T> {

	/**
	 * 将json数组转换成对象列表
	 * 
	 * @param result
	 * @param clazz
	 * @return
	 */
	public List<T> analysisEntityList(String result, Class<T> clazz) {

		Gson gson = new Gson();

		JsonArray jsonElements = null;
		JsonParser parser = new JsonParser();
		JsonElement root = parser.parse(result);
		if (root.isJsonArray()) {
			jsonElements = root.getAsJsonArray();
		}
		// An empty array yields an empty list; a root that is not an array leaves jsonElements
		// null, so this call throws a NullPointerException.
		Iterator<JsonElement> it = jsonElements.iterator();
		List<T> datas = new ArrayList<T>();

		while (it.hasNext()) {
			JsonElement e = (JsonElement) it.next();
			// Each element is mapped on its own into the given class.
			T questionType = gson.fromJson(e, clazz);
			datas.add(questionType);
		}

		return datas;
	}
}
