package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the pull-to-refresh library's base: a drag of a quarter of the width past the view's start
 * calls onPullDownToRefresh, past its end onPullUpToRefresh; no drag refreshes again until onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends FrameLayout {
	private final T refreshableView;
	private OnRefreshListener2<T> listener;
	private float downX;
	private boolean refreshing;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		refreshableView = createRefreshableView(context, attrs);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	protected abstract boolean isReadyForPullStart();

	protected abstract boolean isReadyForPullEnd();

	public T getRefreshableView() {
		return refreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		this.listener = listener;
	}

	/**
	 * Only clears the flag; the library also hides its loading header or footer.
	 */
	public void onRefreshComplete() {
		refreshing = false;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
		} else if (ev.getActionMasked() == MotionEvent.ACTION_UP && listener != null && !refreshing) {
			// The library measures the pull against its header size, not a quarter of the width.
			float dx = ev.getX() - downX;
			if (dx > getWidth() / 4 && isReadyForPullStart()) {
				refreshing = true;
				listener.onPullDownToRefresh(this);
			} else if (-dx > getWidth() / 4 && isReadyForPullEnd()) {
				refreshing = true;
				listener.onPullUpToRefresh(this);
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}
}
