/*
 * Robolectric tests of the comment screen and of the timeline adapter. open starts the comment
 * screen with a vice comment on content c1 under comment f1. type fills the input with a run of
 * one character, and submit clicks send; each returns the latest toast. The comment tests cover
 * the counter and its limit, refused comments, no network and closing. The timeline test checks
 * the row class, top padding and first child's visibility chosen for each item.
 */
package com.alsavo.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.*;

import android.app.*;
import android.content.*;
import android.net.*;
import android.view.*;
import android.widget.*;

import com.alsavo.app.mc2.*;
import com.alsavo.app.mc2.bean.*;
import com.alsavo.app.mc2.widget.*;
import com.alsavo.ui.R;
import com.alsavo.ui.utils.*;

import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class Mc2Test {
	private SeekhelpCommentCreateActivity screen;

	private void open() throws Exception {
		TestSupport.server();
		SeekhelpCommentBean bean = new SeekhelpCommentBean();
		bean.cid = "c1";
		bean.commentType = "vice";
		bean.commentFid = "f1";
		screen = Robolectric.buildActivity(SeekhelpCommentCreateActivity.class, new Intent().putExtra(SeekhelpUtil.COMMENT_DATA, bean)).setup().get();
	}

	private String type(int length, char c) {
		((TextView) screen.findViewById(R.id.comment_edit_input)).setText(new String(new char[length]).replace('\0', c));
		// This may be a toast from an earlier step if this change showed none.
		return ShadowToast.getTextOfLatestToast();
	}

	private String submit() {
		screen.findViewById(R.id.comment_submit).performClick();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void commentCountsDownThenPostsAndReturnsTheCreatedComment() throws Exception {
		open();
		assertEquals("评论", ((TextView) screen.findViewById(R.id.comment_title)).getText());
		TextView count = screen.findViewById(R.id.comment_edit_count);
		// 84 characters reach the limit, so the counter shows 0 left. With 86 it shows 2 over, and
		// sending is refused.
		assertEquals("已达到最大输入字数", type(84, '好'));
		assertEquals("0", count.getText().toString());
		type(86, '好');
		assertEquals("已超出2个字", count.getText().toString());
		assertEquals("已超出最大输入字数", submit());
		// Two characters post, and the screen finishes with result 2002, returning the created
		// comment with the content id, parent id and text sent.
		type(2, '好');
		submit();
		TestSupport.idleUntil(screen::isFinishing);
		assertEquals(screen.getString(R.string.seekhelp2_comment_ok), ShadowToast.getTextOfLatestToast());
		assertEquals(2002, shadowOf(screen).getResultCode());
		SeekhelpCommentBean created = (SeekhelpCommentBean) shadowOf(screen).getResultIntent().getSerializableExtra(SeekhelpUtil.COMMENT_DATA);
		assertEquals("c1 f1 好好", created.cid + " " + created.commentFid + " " + created.content);
	}

	@Test
	public void refusedCommentsToastAndSubmitWorksAgain() throws Exception {
		open();
		// An empty input toasts the no-content tip.
		assertEquals(screen.getString(R.string.tip_no_content), submit());
		// A single space passes the screen's check, but the server refuses it as blank, and the
		// send button is clickable again afterwards.
		type(1, ' ');
		submit();
		TestSupport.idleUntil(() -> "评论内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(screen.findViewById(R.id.comment_submit).isClickable());
		// With no active network the screen toasts the no-connection tip and stays open.
		shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		type(2, '好');
		assertEquals(screen.getString(R.string.tip_no_connection), submit());
		assertFalse(screen.isFinishing());
	}

	@Test
	public void closeButtonAndATouchOutsideClose() throws Exception {
		open();
		screen.findViewById(R.id.comment_close_btn).performClick();
		assertTrue(screen.isFinishing());
		open();
		// A touch-down outside the window bounds also closes the screen.
		screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, -50, -50, 0));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void timelineRowsFollowTheTypeAndTheTimeLine() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		// A bare activity hosts the adapter, with null for its second argument.
		HomePageAdapter adapter = new HomePageAdapter(a, null);
		List<PageListDetailBean> beans = new ArrayList<PageListDetailBean>();
		// Each entry is a data type digit followed by a time line string.
		for (String entry : new String[] { "0d1", "1d1", "2d2", "3d2", "7d3" }) {
			PageListDetailBean bean = new PageListDetailBean();
			bean.dataType = entry.charAt(0) - '0';
			bean.timeLine = entry.substring(1);
			beans.add(bean);
		}
		adapter.appendData(beans);
		ListView list = new ListView(a);
		a.setContentView(list);
		list.setAdapter(adapter);
		// Measures and lays out the list at 320 by 2000 twice, with a data change in between,
		// before reading its children.
		for (int pass = 0; pass < 2; pass++) {
			list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
			list.layout(0, 0, 320, 2000);
			adapter.notifyDataSetChanged();
		}
		// Types 0 and 7 map to the help row class, 1 to image, 2 to comment and 3 to joint.
		Class<?>[] rows = { PageItemSeekhelp.class, PageItemImage.class, PageItemComment.class, PageItemJoint.class, PageItemSeekhelp.class };
		// The first row gets 20, a row whose time line differs from the one before gets 25, and a
		// repeated time line gets 5. The first child is hidden exactly for 5.
		int[] space = { 20, 5, 25, 5, 25 };
		for (int i = 0; i < rows.length; i++) {
			View row = list.getChildAt(i);
			assertEquals(rows[i], row.getTag().getClass());
			assertEquals(DDScreenUtils.toDip(space[i]), row.getPaddingTop());
			assertEquals(space[i] == 5 ? View.GONE : View.VISIBLE, ((ViewGroup) row).getChildAt(0).getVisibility());
		}
	}
}
