/*
 * Builds the launcher from the loaded configuration. initActionBar, which the base class calls
 * during onCreate, adds one tappable entry per configured module. Each tap reaches onMenuClick
 * with that module's index, and onMenuClick swaps the module's fragment into the root view.
 */
package com.alsavo.app;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.alsavo.commons.config.DDConfig;
import com.alsavo.commons.config.DDModule;
import com.alsavo.ui.activity.DDBaseActivity;
import com.alsavo.ui.utils.DDScreenUtils;

/**
 * The launcher: a menu entry for each module of the config file, the first module open.
 */
public class MainActivity extends DDBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dd_main_layout);
		// Module 0 is shown only on a fresh start; after recreation the fragment manager has
		// already restored the page. DDConfig.modules must hold at least one module, or get(0)
		// throws.
		if (savedInstanceState == null) {
			onMenuClick(0, null);
		}
	}

	@Override
	protected void initActionBar() {
		actionBar.setBackgroundColor(DDConfig.menu.mainColor.getColor());
		for (int i = 0; i < DDConfig.modules.size(); i++) {
			TextView entry = new TextView(this);
			entry.setText(DDConfig.modules.get(i).title);
			entry.setTextColor(Color.WHITE);
			entry.setGravity(Gravity.CENTER);
			entry.setPadding(DDScreenUtils.toDip(12), 0, DDScreenUtils.toDip(12), 0);
			// The loop index is the menu id, so onMenuClick receives the module's position in
			// DDConfig.modules.
			actionBar.addMenu(i, entry);
		}
	}

	@Override
	public void onMenuClick(int mid, View v) {
		DDModule module = DDConfig.modules.get(mid);
		actionBar.setTitle(module.title);
		Bundle args = new Bundle();
		args.putSerializable("module", module);
		Fragment page = Fragment.instantiate(this, module.fragment, args);
		getSupportFragmentManager().beginTransaction().replace(R.id.root_view, page).commit();
	}
}
