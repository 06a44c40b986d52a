/*
 * Supplies a new ViewHolder whenever the adapter needs a fresh row view.
 */
package com.alsavo.ui.listview;

public interface ViewHolderDelegate {
	ViewHolder getItemView(int position);
}
