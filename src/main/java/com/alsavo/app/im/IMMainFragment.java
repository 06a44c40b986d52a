/*
 * Builds the IM module's page. onCreate copies the module's theme colour into a static field that
 * getThemeColor exposes to other screens. onCreateView stacks a button that opens the group list
 * above a frame holding a child conversation-list fragment.
 */
package com.alsavo.app.im;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alsavo.commons.config.DDModule;

/**
 * The IM module's page: the way into the group list above the conversation list.
 */
public class IMMainFragment extends Fragment {
	private static int themeColor;

	/** The IM module's theme colour once its page was created, 0 before. */
	public static int getThemeColor() {
		return themeColor;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requires the "module" argument set by MainActivity.onMenuClick; without arguments,
		// getArguments() returns null and this line throws.
		themeColor = ((DDModule) getArguments().getSerializable("module")).getThemeColor();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout page = new LinearLayout(getActivity());
		page.setOrientation(LinearLayout.VERTICAL);
		Button groups = new Button(getActivity());
		groups.setText("我的群组");
		groups.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), ChatGroupListActivity.class));
			}
		});
		page.addView(groups);
		FrameLayout list = new FrameLayout(getActivity());
		list.setId(R.id.root_view);
		// A height of 0 with weight 1 gives the list all the space left under the button.
		page.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		// On recreation the child fragment manager restores the list itself; adding it again would
		// stack a second list.
		if (savedInstanceState == null) {
			getChildFragmentManager().beginTransaction().add(R.id.root_view, new DDConversatonListFragment()).commit();
		}
		return page;
	}
}
