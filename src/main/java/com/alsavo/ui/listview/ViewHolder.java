/*
 * A list row: its view in holder, filled by setData.
 */
package com.alsavo.ui.listview;

import android.view.View;

public abstract class ViewHolder {
	public View holder;

	public abstract void setData(int position, Object data);
}
