/*
 * Hosts ChatSettingFragment, which reads the targetId and type extras from this activity's intent.
 * It registers the activity with IMContext and colours the action bar like the other chat screens.
 */
package com.alsavo.app.im;

import android.os.Bundle;

import com.alsavo.commons.config.DDConfig;
import com.alsavo.ui.activity.DDBaseActivity;

public class ChatSettingActivity extends DDBaseActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dd_main_layout);
		IMContext.addActivity(this);
		ChatSettingFragment chatSetting = new ChatSettingFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.root_view, chatSetting).commit();
	}
	
	@Override
	protected void initActionBar() {
		// Zero means no theme colour, which falls back to the configured main colour.
		int color = IMMainFragment.getThemeColor();
		if (color != 0) {
			actionBar.setBackgroundColor(color);
		} else {
			actionBar.setBackgroundColor(DDConfig.menu.mainColor.getColor());
		}
		actionBar.setActionView(getActionView(R.drawable.navbar_back_selector));
	}
}
