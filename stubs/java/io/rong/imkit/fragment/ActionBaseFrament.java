package io.rong.imkit.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;

import io.rong.imkit.common.RongConst;
import io.rong.imkit.data.DBHelper;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient.ConversationNotificationStatus;
import io.rong.imlib.RongIMClient.ConversationType;

/**
 * Stand-in for the IM SDK's base fragment: sendAction answers the get and set block-push actions from the
 * conversations held in memory, on the main thread.
 */
public class ActionBaseFrament extends Fragment {
	private final Handler handler = new Handler(Looper.getMainLooper());
	protected String currentTargetId;

	public interface ActionCallback {
		void callback(Intent intent);
	}

	public void setCurrentCoversationTargetId(String targetId) {
		currentTargetId = targetId;
	}

	public void rongHandleMessage(Message msg) {
	}

	public boolean onBackPressed() {
		return false;
	}

	public void sendAction(Intent action, final ActionCallback callback) {
		ConversationType type = ConversationType.setValue(action.getIntExtra("intent_conversation_type", 0));
		String targetId = action.getStringExtra("target_id");
		final Intent reply = new Intent(action.getAction());
		if (RongConst.BROADCAST.ACTION_SET_BLOCK_PUSH_STATUS.equals(action.getAction())) {
			ConversationNotificationStatus status = action.getBooleanExtra("intent_new_message_block", false)
					? ConversationNotificationStatus.DO_NOT_DISTURB : ConversationNotificationStatus.NOTIFY;
			boolean ok = DBHelper.getInstance().setNotificationStatus(type, targetId, status);
			reply.putExtra("intent_api_operation_status", ok);
			reply.putExtra("intent_statue_value", status.getValue());
		} else if (RongConst.BROADCAST.ACTION_GET_BLOCK_PUSH_STATUS.equals(action.getAction())) {
			UIConversation c = DBHelper.getInstance().getConversation(type, targetId);
			if (c != null) {
				reply.putExtra("intent_statue_value", c.getNotificationStatus().getValue());
			}
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				callback.callback(reply);
			}
		});
	}
}
