package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the pull-to-refresh library's pager: ready to pull at its first and last page.
 */
public class PullToRefreshViewPager extends PullToRefreshBase<PTRViewPager> {
	public PullToRefreshViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected PTRViewPager createRefreshableView(Context context, AttributeSet attrs) {
		return new PTRViewPager(context);
	}

	@Override
	protected boolean isReadyForPullStart() {
		return getRefreshableView().getCurrentItem() == 0;
	}

	@Override
	protected boolean isReadyForPullEnd() {
		PTRViewPager pager = getRefreshableView();
		return pager.getAdapter() != null && pager.getCurrentItem() == pager.getAdapter().getCount() - 1;
	}
}
