/*
 * A list adapter over an append-only item list whose row views come from a ViewHolderDelegate.
 * Each new row stores its ViewHolder as the view's tag, so a recycled view reuses its holder.
 */
package com.alsavo.ui.listview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class DataAdapter extends BaseAdapter {
	protected List<Object> items = new ArrayList<Object>();
	private final ViewHolderDelegate delegate;

	public DataAdapter(ViewHolderDelegate delegate) {
		this.delegate = delegate;
	}

	public void appendData(List<?> list) {
		items.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// There is one view type, so a recycled holder serves any position; getItemView's
			// position only matters when a row is first created.
			holder = delegate.getItemView(position);
			convertView = holder.holder;
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.setData(position, items.get(position));
		return convertView;
	}
}
