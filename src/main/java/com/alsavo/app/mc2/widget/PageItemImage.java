/*
 * A PageItem subtype adding nothing; image rows render as plain PageItem rows.
 */
package com.alsavo.app.mc2.widget;

import android.content.Context;

public class PageItemImage extends PageItem {
	public PageItemImage(Context context) {
		super(context);
	}
}
