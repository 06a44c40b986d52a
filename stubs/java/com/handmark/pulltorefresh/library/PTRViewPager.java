package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.support.v4.view.ViewPager;

/**
 * Stand-in for the pull-to-refresh library's ViewPager.
 */
public class PTRViewPager extends ViewPager {
	public PTRViewPager(Context context) {
		super(context);
	}
}
