package io.rong.imkit.common;

/**
 * Stand-in for the IM SDK's broadcast actions.
 */
public class RongConst {
	public static class BROADCAST {
		public static final String ACTION_BUNDLE_IO_RONG_IMKIT_CONVERSATION_SETTING = "io.rong.imkit.action.CONVERSATION_SETTING";
		public static final String ACTION_SET_BLOCK_PUSH_STATUS = "io.rong.imkit.action.SET_BLOCK_PUSH_STATUS";
		public static final String ACTION_GET_BLOCK_PUSH_STATUS = "io.rong.imkit.action.GET_BLOCK_PUSH_STATUS";
		/** A message pushed to this device; the app's manifest registers its receiver for it. */
		public static final String ACTION_RECEIVE_MESSAGE = "io.rong.imkit.action.RECEIVE_MESSAGE";
	}
}
