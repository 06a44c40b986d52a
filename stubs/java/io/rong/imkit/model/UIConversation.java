package io.rong.imkit.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.RongIMClient.ConversationNotificationStatus;
import io.rong.imlib.RongIMClient.ConversationType;

/**
 * Stand-in for the IM SDK's conversation: its target, type, title, notification status and top flag.
 */
public class UIConversation implements Parcelable {
	private String targetId;
	private ConversationType conversationType;
	private String conversationTitle;
	private ConversationNotificationStatus notificationStatus = ConversationNotificationStatus.NOTIFY;
	private boolean top;

	public UIConversation() {
	}

	public String getTargetId() {
		return targetId;
	}

	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}

	public ConversationType getConversationType() {
		return conversationType;
	}

	public void setConversationType(ConversationType conversationType) {
		this.conversationType = conversationType;
	}

	public void setConversationTitle(String conversationTitle) {
		this.conversationTitle = conversationTitle;
	}

	public ConversationNotificationStatus getNotificationStatus() {
		return notificationStatus;
	}

	public void setNotificationStatus(ConversationNotificationStatus notificationStatus) {
		this.notificationStatus = notificationStatus;
	}

	public boolean isTop() {
		return top;
	}

	public void setTop(boolean top) {
		this.top = top;
	}

	@Override
	public String toString() {
		return conversationTitle;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(targetId);
		dest.writeString(conversationType.name());
		dest.writeString(conversationTitle);
		dest.writeString(notificationStatus.name());
		dest.writeInt(top ? 1 : 0);
	}

	public static final Creator<UIConversation> CREATOR = new Creator<UIConversation>() {
		@Override
		public UIConversation createFromParcel(Parcel in) {
			UIConversation c = new UIConversation();
			c.targetId = in.readString();
			c.conversationType = ConversationType.valueOf(in.readString());
			c.conversationTitle = in.readString();
			c.notificationStatus = ConversationNotificationStatus.valueOf(in.readString());
			c.top = in.readInt() == 1;
			return c;
		}

		@Override
		public UIConversation[] newArray(int size) {
			return new UIConversation[size];
		}
	};
}
