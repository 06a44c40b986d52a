/*
 * Robolectric tests of the chat screens: the message list in the main screen, the group list, a
 * chat's title and settings menu, the settings screen, the member list and notifications. Each
 * test points the app at the shared stub API server and feeds messages in through
 * RongIM.receiveMessage. It then drains the main looper so the app's posted work has run before
 * views are checked. Views are found by the text they show, while intents, broadcasts, toasts and
 * notifications are read from Robolectric shadows.
 */
package com.alsavo.app;

import static android.os.Looper.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.*;

import android.app.*;
import android.content.*;
import android.graphics.*;
import android.graphics.drawable.*;
import android.net.*;
import android.view.*;
import android.widget.*;

import com.alsavo.app.im.*;
import com.alsavo.app.im.R;

import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.android.controller.*;
import org.robolectric.shadows.*;

import java.util.*;

import io.rong.imkit.*;
import io.rong.imkit.data.*;
import io.rong.imlib.RongIMClient.*;

@RunWith(RobolectricTestRunner.class)
public class IMTest {
	private final Context app = RuntimeEnvironment.getApplication();
	private static final ConversationType GROUP = ConversationType.GROUP;

	@Before
	public void setUp() throws Exception {
		TestSupport.server();
	}

	/**
	 * Delivers a group message with the running-group title from the given sender, then runs the
	 * looper so listeners have handled it.
	 */
	private static void push(String groupId, String from) {
		RongIM.getInstance().receiveMessage(GROUP, groupId, "跑步群", from, "你好");
		shadowOf(getMainLooper()).idle();
	}

	/**
	 * Creates, starts and resumes the activity with the intent (null for none), then drains the
	 * looper once for work posted during setup.
	 */
	private static <T extends Activity> ActivityController<T> open(Class<T> cls, Intent intent) {
		ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
		shadowOf(getMainLooper()).idle();
		return c;
	}

	/**
	 * The path holds the conversation type and query, for example group?targetId=g1.
	 */
	private static Intent chat(String path) {
		return new Intent(Intent.ACTION_VIEW, Uri.parse("rong://com.alsavo.app/conversation/" + path));
	}

	private static View shown(Activity a, String text) {
		return TestSupport.find(a.getWindow().getDecorView(), text);
	}

	/**
	 * The first child of the first child of the content frame, which these tests treat as the
	 * title bar and check child by child.
	 */
	private static ViewGroup bar(Activity a) {
		return (ViewGroup) ((ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
	}

	/**
	 * Called right after the click that opens a dialog, as it reads the latest dialog shown.
	 */
	private static void confirm() {
		TestSupport.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
	}

	private Intent lastBroadcast() {
		List<Intent> sent = shadowOf((android.app.Application) app).getBroadcastIntents();
		// Throws if nothing was broadcast yet.
		return sent.get(sent.size() - 1);
	}

	private ChatSettingActivity settings(String member) {
		// The screen acts as whichever member id and token are stored here, so they must be
		// written before it opens.
		app.getSharedPreferences("user", 0).edit().putString("memberId", member).putString("token", "t").commit();
		return open(ChatSettingActivity.class, new Intent().putExtra("targetId", "g1").putExtra("type", "group")).get();
	}

	@Test
	public void imPageListsConversationsOpensThemAndTheGroupList() throws Exception {
		push("g1", "小明");
		ActivityController<MainActivity> c = open(MainActivity.class, null);
		shown(c.get(), "消息").performClick();
		shadowOf(getMainLooper()).idle();
		View row = shown(c.get(), "跑步群");
		((ListView) row.getParent()).performItemClick(row, 0, 0);
		// Tapping the row starts a conversation deep link carrying the group's target id.
		assertEquals("rong://com.alsavo.app/conversation/group?targetId=g1", shadowOf(c.get()).getNextStartedActivity().getDataString());
		RongIM.getInstance().receiveMessage(ConversationType.PRIVATE, "u2", "小红", "小红", "在吗");
		// Pausing and resuming makes the list reload, so the private conversation received in the
		// meantime shows up.
		c.pause().resume();
		shadowOf(getMainLooper()).idle();
		assertNotNull(shown(c.get(), "小红"));
		shown(c.get(), "我的群组").performClick();
		Activity groups = open(ChatGroupListActivity.class, shadowOf(c.get()).getNextStartedActivity()).get();
		// The group list's bar has a solid ColorDrawable background of #009688.
		assertEquals(Color.parseColor("#009688"), ((ColorDrawable) bar(groups).getBackground()).getColor());
	}

	@Test
	public void groupListShowsGroupsAndClosesWhenNoneIsLeft() {
		push("g2", "小明");
		ActivityController<ChatGroupListActivity> c = open(ChatGroupListActivity.class, null);
		assertNotNull(shown(c.get(), "我的群组"));
		assertNotNull(shown(c.get(), "跑步群"));
		// Removing the only conversation and resuming makes the group list finish itself.
		DBHelper.getInstance().removeConversation(GROUP, "g2");
		c.pause().resume();
		shadowOf(getMainLooper()).idle();
		assertTrue(c.get().isFinishing());
	}

	@Test
	public void chatTitleAndSettingsMenu() {
		assertNotNull(shown(open(ChattingActivity.class, chat("group?targetId=g1&title=晨跑")).get(), "晨跑"));
		ChattingActivity unknown = open(ChattingActivity.class, chat("group?targetId=g9")).get();
		assertNotNull(shown(unknown, "聊天消息"));
		// The third child of the bar opens the settings screen for a result, with the target id
		// and type as extras.
		bar(unknown).getChildAt(2).performClick();
		Intent setting = shadowOf(unknown).getNextStartedActivityForResult().intent;
		assertEquals("g9", setting.getStringExtra("targetId"));
		assertEquals("group", setting.getStringExtra("type"));
		// Result code 1001, which the settings screen sets after a quit, makes the chat finish.
		shadowOf(unknown).receiveResult(setting, 1001, null);
		assertTrue(unknown.isFinishing());
	}

	@Test
	public void chatSettingsStoreNotifyAndTopClearMessagesAndQuitTheGroup() throws Exception {
		push("g1", "小明");
		ChatSettingActivity s = settings("u2");
		CheckBox notify = s.findViewById(R.id.cb_message_notify);
		// Notifications start on, and one tap sets the conversation to do-not-disturb in the IM
		// database.
		assertTrue(notify.isChecked());
		notify.performClick();
		shadowOf(getMainLooper()).idle();
		assertFalse(notify.isChecked());
		assertEquals(ConversationNotificationStatus.DO_NOT_DISTURB, DBHelper.getInstance().getConversation(GROUP, "g1").getNotificationStatus());
		s.findViewById(R.id.cb_setting_top).performClick();
		shadowOf(getMainLooper()).idle();
		assertTrue(DBHelper.getInstance().getConversation(GROUP, "g1").isTop());
		// Putting the conversation on top is broadcast with this extra set to 1.
		assertEquals(1, lastBroadcast().getIntExtra("intent_set_top_conversation_success", -1));
		s.findViewById(R.id.rl_clear_messages).performClick();
		// Clearing messages asks for confirmation first.
		confirm();
		shadowOf(getMainLooper()).idle();
		assertTrue(DBHelper.getInstance().getMessages(GROUP, "g1").isEmpty());
		assertTrue(lastBroadcast().getBooleanExtra("intent_clear_message_success", false));
		s.findViewById(R.id.rl_group_user).performClick();
		assertEquals("g1", shadowOf(s).getNextStartedActivity().getStringExtra("groupId"));
		s.findViewById(R.id.bt_exit_group).performClick();
		confirm();
		// The quit goes through the API, so the test waits until the screen finishes rather than
		// idling once.
		TestSupport.idleUntil(s::isFinishing);
		assertEquals("退出群组成功", ShadowToast.getTextOfLatestToast());
		assertEquals("com.hoge.im.group.quit", lastBroadcast().getAction());
		// This is the result the chat screen finishes on.
		assertEquals(1001, shadowOf(s).getResultCode());
	}

	@Test
	public void refusedSettingsRevertOrToastAndStay() throws Exception {
		for (String member : new String[] { "u9", "u3" }) { // refused by the API, then by IM, which holds no g1
			ChatSettingActivity s = settings(member);
			// Toasts are counted first so the wait ends on a new toast, not on an earlier one.
			int toasts = ShadowToast.shownToastCount();
			s.findViewById(R.id.bt_exit_group).performClick();
			confirm();
			TestSupport.idleUntil(() -> ShadowToast.shownToastCount() > toasts);
			assertEquals("退出群组失败", ShadowToast.getTextOfLatestToast());
			// After a refusal the confirm dialog is closed and the screen stays open.
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
			assertFalse(s.isFinishing());
		}
		CheckBox notify = settings("u1").findViewById(R.id.cb_message_notify);
		notify.performClick();
		shadowOf(getMainLooper()).idle();
		// For member u1 the notify tap doesn't stick, and the switch ends checked again.
		assertTrue(notify.isChecked());
	}

	@Test
	public void membersShowAndOpenAPrivateChatTitledWithTheName() throws Exception {
		GroupUsersActivity g = open(GroupUsersActivity.class, new Intent(app, GroupUsersActivity.class).putExtra("groupId", "g1")).get();
		// Members load from the API, so the test waits for the first name to show.
		TestSupport.idleUntil(() -> shown(g, "小明") != null);
		assertNotNull(shown(g, "跑步群"));
		// The group name and a count of 50 are shown alongside the members.
		assertNotNull(shown(g, "50"));
		((View) shown(g, "小明").getParent()).performClick();
		Intent priv = shadowOf(g).getNextStartedActivity();
		// Tapping a member's row starts a private chat whose targetId is the member id. That chat
		// is titled with the member's name, while the group chat takes the group's name.
		assertEquals("u1", priv.getData().getQueryParameter("targetId"));
		assertNotNull(shown(open(ChattingActivity.class, priv).get(), "小明"));
		assertNotNull(shown(open(ChattingActivity.class, chat("group?targetId=g1")).get(), "跑步群"));
	}

	@Test
	public void pushedMessageNotifiesAndOpensItsConversation() {
		push("g1", "小明");
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		List<Notification> all = shadowOf(nm).getAllNotifications();
		// One message gives one notification, titled with the group and showing the sender and
		// text.
		assertEquals(1, all.size());
		assertEquals("来自 跑步群 的消息", all.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("小明:你好", all.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		Intent tap = shadowOf(all.get(0).contentIntent).getSavedIntent();
		ChattingActivity chat = open(ChattingActivity.class, tap).get();
		assertNotNull(shown(chat, "小明:你好"));
		assertEquals(2, bar(chat).getChildCount()); // no settings menu
		// A second message in the same group, with an empty sender, still leaves a single
		// notification.
		push("g1", "");
		assertEquals(1, shadowOf(nm).size());
	}
}
