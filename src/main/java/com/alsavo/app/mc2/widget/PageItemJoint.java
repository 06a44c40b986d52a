/*
 * A PageItem subtype with no own code; joint rows render like PageItem.
 */
package com.alsavo.app.mc2.widget;

import android.content.Context;

public class PageItemJoint extends PageItem {
	public PageItemJoint(Context context) {
		super(context);
	}
}
