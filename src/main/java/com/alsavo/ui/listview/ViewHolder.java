package com.alsavo.ui.listview;

import android.view.View;

/**
 * A row's view and how data is bound to it.
 */
public abstract class ViewHolder {
	public View holder;

	public abstract void setData(int position, Object data);
}
