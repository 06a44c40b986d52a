/*
 * Parses a JSON array into an ArrayList of the given element class with Gson. The parameterized
 * type lets Gson build elements of that class rather than generic maps.
 */
package com.alsavo.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class DDJsonUtils {
	@SuppressWarnings("unchecked")
	public static <T> ArrayList<T> parseList(String json, Class<T> cls) {
		return (ArrayList<T>) new Gson().fromJson(json, TypeToken.getParameterized(ArrayList.class, cls).getType());
	}
}
