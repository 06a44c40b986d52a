/*
 * Keeps a full-size frame of three children (a centered progress bar and two text covers) and
 * shows at most one of them. Every public show or hide call goes through show, which makes the
 * chosen child VISIBLE and every other child GONE. When no child is chosen, show hides the whole
 * layer. The owner sets the tap listeners for the two text covers, typically to load again.
 */
package com.alsavo.ui.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The cover over a list: loading, empty or failure, one at a time, or none.
 */
public class DDCoverLayer extends FrameLayout {
	private final ProgressBar loading;
	private final TextView empty;
	private final TextView failure;

	public DDCoverLayer(Context context, AttributeSet attrs) {
		super(context, attrs);
		loading = new ProgressBar(context);
		// Only the spinner is wrap-content and centered, while the text covers fill the layer so a
		// tap anywhere on them reaches their listener.
		addView(loading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		empty = cover("暂无内容，点击刷新");
		failure = cover("加载失败，点击重试");
		// The layer starts hidden, with every child GONE, until a show call.
		hideAll();
	}

	private TextView cover(String text) {
		TextView view = new TextView(getContext());
		view.setText(text);
		view.setGravity(Gravity.CENTER);
		addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		return view;
	}

	public void setProgressBarColor(int color) {
		loading.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
	}

	public void setFailureClickListener(View.OnClickListener listener) {
		failure.setOnClickListener(listener);
	}

	public void setEmptyClickListener(View.OnClickListener listener) {
		empty.setOnClickListener(listener);
	}

	public void showLoading() {
		show(loading);
	}

	public void showEmpty() {
		show(empty);
	}

	public void showFailure() {
		show(failure);
	}

	public void hideAll() {
		show(null);
	}

	/**
	 * Matches by identity against every child, so any view added to the layer later is hidden too
	 * whenever a cover is shown.
	 */
	private void show(View cover) {
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setVisibility(getChildAt(i) == cover ? VISIBLE : GONE);
		}
		// show(null) matches no child, so all children and the layer itself go GONE, which is how
		// hideAll works.
		setVisibility(cover == null ? GONE : VISIBLE);
	}
}
