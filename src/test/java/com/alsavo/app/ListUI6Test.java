/*
 * Robolectric tests of the list module shown as a pager in the main screen. They cover its first
 * page and layout sizes, the seek bar tied to the pager, pulling past either end, cached items
 * when the API is down, and the failure and empty covers. open points the API host at the stub
 * server or a given host, launches the main activity and keeps the pager. waitFor runs the looper
 * until the pager holds a given number of pages.
 */
package com.alsavo.app;

import static org.junit.Assert.*;

import android.support.v4.view.*;
import android.view.*;

import com.alsavo.commons.config.*;
import com.alsavo.commons.constants.*;
import com.alsavo.stub.*;
import com.alsavo.ui.R;
import com.alsavo.ui.utils.*;
import com.handmark.pulltorefresh.library.*;

import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class ListUI6Test {
	private MainActivity main;
	private ViewPager pager;

	private void open(String host) throws Exception {
		TestSupport.server();
		if (host != null) {
			DDConstants.API_HOST = host;
		}
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		pager = ((PullToRefreshViewPager) main.findViewById(R.id.ptr_viewpager)).getRefreshableView();
	}

	private void waitFor(int count) throws Exception {
		TestSupport.idleUntil(() -> pager.getAdapter().getCount() == count);
	}

	/**
	 * Sends down at x from, then move and up at x to, all at y 10 and time 0: a horizontal drag.
	 */
	private void drag(View view, float from, float to) {
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP }) {
			view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, action == MotionEvent.ACTION_DOWN ? from : to, 10, 0));
		}
	}

	private View shown(String text) {
		return TestSupport.find(main.getWindow().getDecorView(), text);
	}

	@Test
	public void firstPageShowsItemsAndTheSeekBarFollowsThePager() throws Exception {
		// Set before open so the module reads it when the screen is built; the bottom margin is
		// then checked as to320(20).
		DDConfig.modules.get(0).uiPaddingBottom = 20;
		open(null);
		waitFor(20);
		assertEquals(View.GONE, main.findViewById(R.id.coverlayer_layout).getVisibility());
		// Items span the screen width less 10 design units on each side, and the image is three
		// quarters of that. On a 320-pixel screen that is 320 - 20 = 300 wide and 225 high.
		int width = DDScreenUtils.WIDTH - 2 * DDScreenUtils.to320(10);
		assertEquals((int) (width * 0.75f), pager.getChildAt(0).findViewById(R.id.indexpic_layout).getLayoutParams().height);
		assertEquals(DDScreenUtils.to320(20), main.findViewById(R.id.bottomMargin).getLayoutParams().height);
		assertEquals(DDScreenUtils.to320(4), ((View) main.findViewById(R.id.root).getParent()).getPaddingTop());
		View seek = main.findViewById(R.id.seek_bar);
		// Twenty pages give max 19, and the thumb text is the page number counted from 1.
		assertEquals(19, ((android.widget.SeekBar) seek).getMax());
		assertEquals("1", seek.getContentDescription());
		pager.setCurrentItem(3);
		assertEquals(3, ((android.widget.SeekBar) seek).getProgress());
		assertEquals("4", seek.getContentDescription());
		// Dragging to the right end of the bar moves the pager to the last page.
		drag(seek, 10, seek.getWidth() - 1);
		assertEquals(19, pager.getCurrentItem());
	}

	@Test
	public void draggingPastTheLastPageLoadsMoreAndPastTheFirstRefreshes() throws Exception {
		open(null);
		waitFor(20);
		View ptr = main.findViewById(R.id.ptr_viewpager);
		pager.setCurrentItem(19);
		// From the last page a leftward pull loads one more page, giving 21. From page 21 a
		// further pull finds nothing and toasts, and a rightward pull on the first page refreshes
		// back to 20.
		drag(ptr, 300, 20);
		waitFor(21);
		pager.setCurrentItem(20);
		drag(ptr, 300, 20);
		TestSupport.idleUntil(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
		pager.setCurrentItem(0);
		drag(ptr, 20, 300);
		waitFor(20);
	}

	@Test
	public void cachedItemsShowWhenTheApiIsDownAndAFailureOnlyToasts() throws Exception {
		// A separate server is used so it can be stopped while the shared one keeps running.
		ApiServer api = new ApiServer();
		open(api.url);
		waitFor(20);
		// With this API down, reopening still shows 20 pages from a cache, with a toast and no
		// cover.
		api.stop();
		open(api.url);
		waitFor(20);
		TestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(View.GONE, main.findViewById(R.id.coverlayer_layout).getVisibility());
		for (int i = 0; i < 2; i++) { // a failed refresh ends, so a second pull asks again
			int toasts = ShadowToast.shownToastCount();
			drag(main.findViewById(R.id.ptr_viewpager), 20, 300);
			TestSupport.idleUntil(() -> ShadowToast.shownToastCount() > toasts);
		}
	}

	@Test
	public void failureAndEmptyCoversLoadAgainOnTap() throws Exception {
		// The first load at this host fails, showing the failure cover and a toast.
		open("http://127.0.0.1:1/");
		TestSupport.idleUntil(() -> shown("加载失败，点击重试") != null);
		assertEquals("网络连接失败，请稍后重试", ShadowToast.getTextOfLatestToast());
		// After the host is reset to the stub server, tapping the failure cover loads again.
		TestSupport.server();
		shown("加载失败，点击重试").performClick();
		waitFor(20);
		// A module id with no contents gives an empty page and so the empty cover. Tapping it
		// hides the text while the layer stays visible.
		DDConfig.modules.get(0).id = "none";
		open(null);
		TestSupport.idleUntil(() -> shown("暂无内容，点击刷新") != null);
		shown("暂无内容，点击刷新").performClick();
		assertEquals(View.VISIBLE, main.findViewById(R.id.coverlayer_layout).getVisibility());
		assertTrue(shown("暂无内容，点击刷新") == null);
	}
}
