package com.alsavo.ui.base;

import android.content.Context;
import android.view.View;

import com.alsavo.commons.bean.DDListItemBean;
import com.alsavo.commons.config.DDListConfig;
import com.alsavo.commons.config.DDModule;
import com.alsavo.ui.listview.ViewHolder;
import com.alsavo.ui.utils.DDScreenUtils;
import com.alsavo.ui.utils.InjectByName;

/**
 * A list item's view; a subclass inflates holder, fills its views with Injection.initWithInherited, then
 * calls initView.
 */
public abstract class DDBaseItemView extends ViewHolder {
	@InjectByName
	protected View indexpic_layout;
	protected DDListItemBean mListItemBean;
	private final DDListConfig listConfig;

	public DDBaseItemView(Context context, DDModule module, DDListConfig listConfig) {
		this.listConfig = listConfig;
	}

	/** Applies the item margins around the content. */
	protected void initView() {
		// Only horizontal padding is set, converted from 320-wide units. holder must be set first,
		// or this throws.
		holder.setPadding(DDScreenUtils.to320(listConfig.itemMarginLeft), 0, DDScreenUtils.to320(listConfig.itemMarginRight), 0);
	}

	@Override
	public void setData(int position, Object data) {
		// Rows are reused, so the stored item changes on every bind.
		mListItemBean = (DDListItemBean) data;
	}
}
