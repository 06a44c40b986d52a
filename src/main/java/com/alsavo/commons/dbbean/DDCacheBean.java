/*
 * One cache row: a URL as the key and its stored response text.
 */
package com.alsavo.commons.dbbean;

public class DDCacheBean {
	public final String url;
	private final String data;

	public DDCacheBean(String url, String data) {
		this.url = url;
		this.data = data;
	}

	public String getData() {
		return data;
	}
}
