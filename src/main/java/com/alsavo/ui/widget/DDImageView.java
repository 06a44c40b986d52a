/*
 * An ImageView that adds only the constructor used when inflating from layout attributes.
 */
package com.alsavo.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class DDImageView extends ImageView {
	public DDImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
