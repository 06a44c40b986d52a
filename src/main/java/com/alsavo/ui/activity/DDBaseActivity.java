/*
 * Wraps every screen in a vertical layout with a 48dp custom bar on top. onCreate builds the bar
 * and calls initActionBar before the subclass sets its content, and both setContentView forms
 * place the bar above the given view. Menu taps on the bar call onMenuClick with their id, and the
 * action view finishes the activity.
 */
package com.alsavo.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsavo.ui.utils.DDScreenUtils;

/**
 * An activity with its own bar above the content; subclasses set the bar up in initActionBar.
 */
public abstract class DDBaseActivity extends FragmentActivity {
	protected DDActionBar actionBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		actionBar = new DDActionBar(this);
		// Runs inside super.onCreate, before the subclass's own onCreate code, so initActionBar
		// cannot rely on fields the subclass sets later.
		initActionBar();
	}

	protected abstract void initActionBar();

	@Override
	public void setContentView(int layoutResID) {
		// Inflated with no parent, so the root's XML layout params are dropped and replaced by the
		// ones set below.
		setContentView(getLayoutInflater().inflate(layoutResID, null));
	}

	@Override
	public void setContentView(View view) {
		LinearLayout page = new LinearLayout(this);
		page.setOrientation(LinearLayout.VERTICAL);
		page.addView(actionBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DDScreenUtils.toDip(48)));
		// A height of 0 with weight 1 gives the content all the space under the bar.
		page.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		super.setContentView(page);
	}

	public View getActionView(int drawable) {
		ImageView view = new ImageView(this);
		view.setImageResource(drawable);
		view.setScaleType(ImageView.ScaleType.CENTER);
		return view;
	}

	/**
	 * Does nothing by default; subclasses that add menus override it.
	 */
	public void onMenuClick(int mid, View v) {
	}

	/** The bar: the back action, the title, then the menus. */
	public class DDActionBar extends LinearLayout {
		private final TextView title;

		DDActionBar(Context context) {
			super(context);
			setGravity(Gravity.CENTER_VERTICAL);
			title = new TextView(context);
			title.setTextColor(Color.WHITE);
			title.setTextSize(18);
			title.setPadding(DDScreenUtils.toDip(8), 0, 0, 0);
			addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}

		public void setTitle(CharSequence text) {
			title.setText(text);
		}

		public void setActionView(View view) {
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			// Inserted at index 0, so the action view sits left of the title, which was added
			// first.
			addView(view, 0, new LayoutParams(DDScreenUtils.toDip(48), LayoutParams.MATCH_PARENT));
		}

		public void addMenu(final int mid, final View view) {
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					onMenuClick(mid, view);
				}
			});
			addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		}
	}
}
