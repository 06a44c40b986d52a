/*
 * Hosts the conversation group list fragment in the shared root container and styles the action
 * bar. The theme colour from IMMainFragment is used when it is non-zero, otherwise the configured
 * main colour.
 */
package com.alsavo.app.im;

import android.os.Bundle;

import com.alsavo.commons.config.DDConfig;
import com.alsavo.ui.activity.DDBaseActivity;

public class ChatGroupListActivity extends DDBaseActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dd_main_layout);
		DDConversationGroupListFragment chatGroupFragment = new DDConversationGroupListFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.root_view, chatGroupFragment).commit();
	}
	
	@Override
	protected void initActionBar() {
		// A colour of 0 means no theme colour is set, so the configured menu colour is used
		// instead.
		int color = IMMainFragment.getThemeColor();
		if (color != 0) {
			actionBar.setBackgroundColor(color);
		} else {
			actionBar.setBackgroundColor(DDConfig.menu.mainColor.getColor());
		}
		actionBar.setTitle("我的群组");
		actionBar.setActionView(getActionView(R.drawable.navbar_back_selector));
	}

}
