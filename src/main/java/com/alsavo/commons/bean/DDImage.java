/*
 * A serializable image reference whose URL gains w and h query parameters for a requested size.
 */
package com.alsavo.commons.bean;

import java.io.Serializable;

public class DDImage implements Serializable {
	public String url;

	public String getImageUrl(int size) {
		return getImageUrl(size, size);
	}

	public String getImageUrl(int width, int height) {
		// For example, url "a?x=1" with size 100 gives "a?x=1&w=100&h=100".
		return url + (url.contains("?") ? "&" : "?") + "w=" + width + "&h=" + height;
	}
}
