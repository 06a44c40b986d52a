package io.rong.imkit;

import android.content.Context;
import android.content.Intent;

import io.rong.imkit.common.RongConst;
import io.rong.imkit.data.DBHelper;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient.ConversationType;

/**
 * Stand-in for the IM SDK's entry point, in memory with no server. receiveMessage stands for the server
 * pushing a message to this device.
 */
public class RongIM {
	private static RongIM instance;
	private final Context context;

	private RongIM(Context context) {
		this.context = context;
	}

	/** Called once as the app starts; conversations start empty. */
	public static void init(Context context) {
		instance = new RongIM(context.getApplicationContext());
		DBHelper.init();
	}

	public static RongIM getInstance() {
		return instance;
	}

	/** Leaves a group that a conversation is held for; else ErrorCode.NOT_IN_GROUP. */
	public void quitGroup(String groupId, OperationCallback callback) {
		if (DBHelper.getInstance().removeConversation(ConversationType.GROUP, groupId)) {
			callback.onSuccess();
		} else {
			callback.onError(OperationCallback.ErrorCode.NOT_IN_GROUP);
		}
	}

	/** A message from the server: stored, then broadcast to this app with "target" (the conversation's title). */
	public void receiveMessage(ConversationType type, String targetId, String title, String from, String msg) {
		UIConversation conversation = DBHelper.getInstance().addMessage(type, targetId, title, from + ":" + msg);
		Intent intent = new Intent(RongConst.BROADCAST.ACTION_RECEIVE_MESSAGE);
		intent.setPackage(context.getPackageName());
		intent.putExtra("target", title);
		intent.putExtra("from", from);
		intent.putExtra("msg", msg);
		intent.putExtra("extra_conversation", conversation);
		context.sendBroadcast(intent);
	}

	public static abstract class OperationCallback {
		public enum ErrorCode {
			NOT_IN_GROUP
		}

		public abstract void onSuccess();

		public abstract void onError(ErrorCode errorCode);
	}
}
