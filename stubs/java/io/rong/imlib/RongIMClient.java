package io.rong.imlib;

/**
 * Stand-in for the IM SDK's client types; conversations live in memory (see io.rong.imkit), with no server.
 */
public class RongIMClient {
	public enum ConversationType {
		PRIVATE, GROUP;

		/**
		 * Ordinals here give PRIVATE 0; the SDK gives it 1.
		 */
		public int getValue() {
			return ordinal();
		}

		public static ConversationType setValue(int value) {
			return values()[value];
		}
	}

	public enum ConversationNotificationStatus {
		DO_NOT_DISTURB, NOTIFY;

		public int getValue() {
			return ordinal();
		}

		public static ConversationNotificationStatus setValue(int value) {
			return values()[value];
		}
	}

	public static class Group {
		private final String name;

		public Group(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}
	}

	public static class UserInfo {
		private final String name;

		public UserInfo(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}
	}
}
