/*
 * A TextView that takes its size and color from a list config's text style and can hide itself
 * when given empty text.
 */
package com.alsavo.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.alsavo.commons.config.DDListConfig;

public class DDTextView extends TextView {
	public DDTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void init(DDListConfig.TextStyle style) {
		// setTextSize with one argument reads the size in scaled pixels.
		setTextSize(style.size);
		setTextColor(style.color.getColor());
	}

	/** Shows text; with goneIfEmpty an empty text hides the view. */
	public void setValue(CharSequence text, boolean goneIfEmpty) {
		setText(text);
		// Null or empty text counts as empty, and without goneIfEmpty the view is always made
		// VISIBLE.
		setVisibility(goneIfEmpty && TextUtils.isEmpty(text) ? GONE : VISIBLE);
	}
}
