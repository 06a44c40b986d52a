/*
 * List row showing one group member's name and avatar, with the member object set as the row's tag
 * so a click listener shared across rows can see which member was tapped.
 */
package com.alsavo.app.im.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsavo.app.im.R;
import com.alsavo.app.im.model.DDIMUserInfo;
import com.alsavo.image.DDFirstFadeInDisplay;
import com.alsavo.image.DDImageConfig;
import com.alsavo.image.DDImageLoader;
import com.alsavo.ui.context.DDUIApplication;
import com.alsavo.ui.listview.ViewHolder;
import com.alsavo.ui.utils.InjectByName;
import com.alsavo.ui.utils.Injection;

/**
 * List row for one DDIMUserInfo, bound through initWithInherited instead of the init call used by
 * the group row.
 */
public class GroupUserItem extends ViewHolder {

	@InjectByName
	private LinearLayout ll_item_layout;
	@InjectByName
	private TextView tv_user_name;
	@InjectByName
	private ImageView iv_user_icon;
	private View.OnClickListener clickListener;

	public GroupUserItem(View.OnClickListener click) {
		holder = DDUIApplication.getView(R.layout.dd_item_user_list);
		// The @InjectByName fields must be filled before setData runs, or the views would be null.
		Injection.initWithInherited(this, holder);
		this.clickListener = click;
	}

	@Override
	public void setData(int position, Object data) {

		DDIMUserInfo userInfo = (DDIMUserInfo) data;
		// Only userName is shown; the admin and block flags are not reflected in the row.
		tv_user_name.setText(userInfo.userName);

		ll_item_layout.setTag(userInfo);
		ll_item_layout.setOnClickListener(clickListener);
		// A member with no avatar gets an empty URL, avoiding a call on a null userAvatar.
		DDImageConfig config = new DDImageConfig(R.drawable.rc_default_portrait, R.drawable.rc_default_portrait);
		// The same resource is used for both arguments of the image config.
		DDImageLoader.loadImage(userInfo.userAvatar == null ? "" : userInfo.userAvatar.getImageUrl(80), iv_user_icon, config,
				DDFirstFadeInDisplay.getDefaultListener(), null);
	}

}
