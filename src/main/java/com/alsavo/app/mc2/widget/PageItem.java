package com.alsavo.app.mc2.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsavo.app.mc2.bean.PageListDetailBean;
import com.alsavo.ui.listview.ViewHolder;

/**
 * A timeline row: the entry's time line, shown when the entry says so, below its top space.
 */
public class PageItem extends ViewHolder {
	private final TextView time;

	public PageItem(Context context) {
		time = new TextView(context);
		LinearLayout row = new LinearLayout(context);
		row.addView(time);
		holder = row;
	}

	@Override
	public void setData(int position, Object data) {
		PageListDetailBean bean = (PageListDetailBean) data;
		// Set on every bind because rows are reused; a recycled row would otherwise keep the
		// previous entry's top space.
		holder.setPadding(0, bean.paddingTop, 0, 0);
		time.setText(bean.timeLine);
		// GONE rather than INVISIBLE, so a hidden time line takes no space.
		time.setVisibility(bean.isTimeShow ? View.VISIBLE : View.GONE);
	}
}
