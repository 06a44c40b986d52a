/*
 * Shows one list entry as a full-width card with a title, a brief and a cover image. The
 * constructor builds the layout, injects the views and sizes the image area from the screen width.
 * setData then fills in the text and loads the image at that exact size.
 */
package com.alsavo.app.list;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alsavo.commons.config.DDListConfig;
import com.alsavo.commons.config.DDModule;
import com.alsavo.image.DDFirstFadeInDisplay;
import com.alsavo.image.DDImageLoader;
import com.alsavo.ui.R;
import com.alsavo.ui.base.DDBaseItemView;
import com.alsavo.ui.context.DDUIApplication;
import com.alsavo.ui.utils.DDScreenUtils;
import com.alsavo.ui.utils.InjectByName;
import com.alsavo.ui.utils.Injection;
import com.alsavo.ui.widget.DDImageView;
import com.alsavo.ui.widget.DDTextView;

public class ItemView6 extends DDBaseItemView {
	@InjectByName
	private ImageView ic_play;// 播放按钮
	@InjectByName
	private DDTextView tv_brief;// 描述
	@InjectByName
	private DDImageView iv_indexpic;// 列表展示图片
	@InjectByName
	private DDTextView tv_title;
	private int picWidth;
	private int picHeight;

	public ItemView6(Context context, DDModule module, DDListConfig item) {
		super(context, module, item);
		// holder must be set before injection, because initWithInherited finds the named views
		// inside it and sets the annotated fields.
		holder = DDUIApplication.getView(R.layout.item_6);
		Injection.initWithInherited(this, holder);
		initView();
		tv_title.init(item.title);
		tv_brief.init(item.brief);
		// The image spans the screen width minus both item margins, each converted by to320; for
		// example, a width of 720 with two margins converting to 20 each gives 680.
		picWidth = DDScreenUtils.WIDTH-DDScreenUtils.to320(item.itemMarginLeft)-DDScreenUtils.to320(item.itemMarginRight);
		// whScale sets the height from the width; with a 680 width and whScale 0.5 the height is
		// 340.
		picHeight = (int)(picWidth*item.indexPic.whScale);
		// indexpic_layout is inherited from DDBaseItemView; only its height is fixed here, and the
		// width follows the parent.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)indexpic_layout.getLayoutParams();
		params.width = LinearLayout.LayoutParams.MATCH_PARENT;
		params.height = picHeight;
		params.gravity = Gravity.CENTER;
		indexpic_layout.setLayoutParams(params);
	}

	@Override
	public void setData(int position, Object data) {
		super.setData(position, data);
		tv_title.setValue(mListItemBean.title, true);
		tv_brief.setValue(mListItemBean.brief, true);
		// A missing indexPic becomes an empty URL, so the loader still runs. Otherwise the URL is
		// requested at the card's computed pixel size.
		DDImageLoader.loadImage(mListItemBean.indexPic == null ? "" : mListItemBean.indexPic.getImageUrl(picWidth, picHeight),
				iv_indexpic, DDFirstFadeInDisplay.getDefaultListener());
	}
}
