package io.rong.imkit.data;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient.ConversationNotificationStatus;
import io.rong.imlib.RongIMClient.ConversationType;

/**
 * Stand-in for the IM SDK's local store: conversations and their messages, in memory. Reads return copies,
 * as rows read from a database would be.
 */
public class DBHelper {
	private static DBHelper instance = new DBHelper();
	private final Map<String, UIConversation> conversations = new LinkedHashMap<String, UIConversation>();
	private final Map<String, List<String>> messages = new LinkedHashMap<String, List<String>>();

	/** Starts an empty store; RongIM.init calls it once the app starts. */
	public static void init() {
		instance = new DBHelper();
	}

	public static DBHelper getInstance() {
		return instance;
	}

	private static String key(ConversationType type, String targetId) {
		return type + "/" + targetId;
	}

	private static UIConversation copy(UIConversation c) {
		if (c == null) {
			return null;
		}
		Parcel p = Parcel.obtain();
		c.writeToParcel(p, 0);
		p.setDataPosition(0);
		UIConversation copy = UIConversation.CREATOR.createFromParcel(p);
		p.recycle();
		return copy;
	}

	public synchronized UIConversation getConversation(ConversationType type, String targetId) {
		return copy(conversations.get(key(type, targetId)));
	}

	/** The conversations of that type, or all with null; those set on top first. */
	public synchronized List<UIConversation> getConversationList(ConversationType type) {
		List<UIConversation> list = new ArrayList<UIConversation>();
		for (UIConversation c : conversations.values()) {
			if (type == null || type == c.getConversationType()) {
				list.add(c.isTop() ? 0 : list.size(), copy(c));
			}
		}
		return list;
	}

	public List<UIConversation> getConversationGroupList() {
		return getConversationList(ConversationType.GROUP);
	}

	/** Stores a message, starting its conversation under that title when it is new; returns the conversation. */
	public synchronized UIConversation addMessage(ConversationType type, String targetId, String title, String message) {
		String key = key(type, targetId);
		if (!conversations.containsKey(key)) {
			UIConversation c = new UIConversation();
			c.setConversationType(type);
			c.setTargetId(targetId);
			c.setConversationTitle(title);
			conversations.put(key, c);
			messages.put(key, new ArrayList<String>());
		}
		messages.get(key).add(message);
		return copy(conversations.get(key));
	}

	public synchronized List<String> getMessages(ConversationType type, String targetId) {
		List<String> list = messages.get(key(type, targetId));
		return list == null ? new ArrayList<String>() : new ArrayList<String>(list);
	}

	public synchronized void clearMessages(ConversationType type, String targetId) {
		List<String> list = messages.get(key(type, targetId));
		if (list != null) {
			list.clear();
		}
	}

	public synchronized void setTop(ConversationType type, String targetId, boolean top) {
		UIConversation c = conversations.get(key(type, targetId));
		if (c != null) {
			c.setTop(top);
		}
	}

	public synchronized boolean setNotificationStatus(ConversationType type, String targetId, ConversationNotificationStatus status) {
		UIConversation c = conversations.get(key(type, targetId));
		if (c != null) {
			c.setNotificationStatus(status);
		}
		return c != null;
	}

	/** Drops the conversation and its messages; false when there was none. */
	public synchronized boolean removeConversation(ConversationType type, String targetId) {
		messages.remove(key(type, targetId));
		return conversations.remove(key(type, targetId)) != null;
	}
}
