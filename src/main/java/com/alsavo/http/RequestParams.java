/*
 * Collects form parameters in insertion order and encodes them as key=value pairs joined by '&'.
 */
package com.alsavo.http;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {
	private final Map<String, String> params = new LinkedHashMap<String, String>();

	public void put(String key, String value) {
		params.put(key, value);
	}

	/** The parameters as an application/x-www-form-urlencoded body. */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : params.entrySet()) {
			// Null values become empty; for example, a="x y" and b=null give "a=x%20y&b=".
			sb.append(sb.length() == 0 ? "" : "&").append(Uri.encode(e.getKey())).append('=')
					.append(e.getValue() == null ? "" : Uri.encode(e.getValue()));
		}
		return sb.toString();
	}
}
