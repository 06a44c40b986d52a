/*
 * List row that shows a group's name, current and maximum member counts and avatar, storing the
 * group on the row so the shared click listener can tell which group was tapped.
 */
package com.alsavo.app.im.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsavo.app.im.R;
import com.alsavo.app.im.model.DDIMGroupInfo;
import com.alsavo.image.DDFirstFadeInDisplay;
import com.alsavo.image.DDImageConfig;
import com.alsavo.image.DDImageLoader;
import com.alsavo.ui.context.DDUIApplication;
import com.alsavo.ui.listview.ViewHolder;
import com.alsavo.ui.utils.InjectByName;
import com.alsavo.ui.utils.Injection;

public class GroupItemView extends ViewHolder {
	@InjectByName
	private LinearLayout ll_item_layout;
	@InjectByName
	private TextView tv_group_name;
	@InjectByName
	private TextView tv_group_now;
	@InjectByName
	private TextView tv_group_max;
	@InjectByName
	private ImageView iv_group_icon;

	private View.OnClickListener clickListener;

	public GroupItemView(View.OnClickListener click) {
		holder = DDUIApplication.getView(R.layout.dd_item_group_list);
		// Fills the @InjectByName fields from the inflated layout; setData depends on this having
		// run.
		Injection.init(this, holder);
		this.clickListener = click;
	}

	@Override
	public void setData(int position, Object data) {
		DDIMGroupInfo group_info = (DDIMGroupInfo) data;
		tv_group_name.setText(group_info.groupName);
		// count and maxNum are Strings, so setText shows them as text rather than looking them up
		// as resource ids.
		tv_group_now.setText(group_info.count);
		tv_group_max.setText(group_info.maxNum);
		ll_item_layout.setTag(group_info);
		ll_item_layout.setOnClickListener(clickListener);

		// A group without an avatar passes an empty URL instead of calling getImageUrl on null.
		DDImageConfig config = new DDImageConfig(R.drawable.rc_default_discussion_portrait,
				R.drawable.rc_default_discussion_portrait);
		DDImageLoader.loadImage(group_info.avatar == null ? "" : group_info.avatar.getImageUrl(80), iv_group_icon, config,
				DDFirstFadeInDisplay.getDefaultListener(), null);
	}

}
