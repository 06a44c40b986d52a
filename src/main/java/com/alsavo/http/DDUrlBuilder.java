/*
 * Appends path pieces and encoded query parameters to a base URL.
 */
package com.alsavo.http;

import android.net.Uri;

public class DDUrlBuilder {
	private final StringBuilder url;

	public DDUrlBuilder(String host) {
		url = new StringBuilder(host);
	}

	public void add(String path) {
		url.append(path);
	}

	public void add(String key, Object value) {
		char last = url.charAt(url.length() - 1);
		// Picks the separator: none after a trailing '?', '?' if the URL has none yet, otherwise
		// '&'. For example, "h/x" with a=1 then b=2 gives "h/x?a=1&b=2".
		url.append(last == '?' ? "" : url.indexOf("?") < 0 ? "?" : "&").append(key).append('=')
				.append(value == null ? "" : Uri.encode(value.toString()));
	}

	@Override
	public String toString() {
		return url.toString();
	}
}
