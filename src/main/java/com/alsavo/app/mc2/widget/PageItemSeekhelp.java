/*
 * A PageItem subtype adding nothing; these rows render as plain PageItem rows.
 */
package com.alsavo.app.mc2.widget;

import android.content.Context;

public class PageItemSeekhelp extends PageItem {
	public PageItemSeekhelp(Context context) {
		super(context);
	}
}
