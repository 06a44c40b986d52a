package com.alsavo.http.data;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The API's envelope: {"code": 0, "message": "...", "data": ...}; a body that is not one gives code -1.
 */
public class ResultBean {
	public int code = -1;
	public String message;
	public String data;

	public ResultBean(String body) {
		try {
			JsonObject o = JsonParser.parseString(body).getAsJsonObject();
			// A body that is not an object, or that has no "code", throws here. The code stays -1
			// and the response goes to onFail.
			code = o.get("code").getAsInt();
			message = o.has("message") ? o.get("message").getAsString() : null;
			JsonElement d = o.get("data");
			// Kept as raw JSON text for the callback to parse into its own type. A JSON null
			// becomes the text "null".
			data = d == null ? null : d.toString();
		} catch (RuntimeException e) {
			message = "数据格式错误";
		}
	}
}
