/*
 * A PageItem subtype with no behaviour of its own; it renders exactly like PageItem.
 */
package com.alsavo.app.mc2.widget;

import android.content.Context;

public class PageItemComment extends PageItem {
	public PageItemComment(Context context) {
		super(context);
	}
}
