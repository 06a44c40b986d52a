package io.rong.imkit.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.data.DBHelper;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient.ConversationType;

/**
 * Stand-in for the IM SDK's chat: the messages of the conversation that the activity's intent names, by its
 * rong URI or its "extra_conversation".
 */
public class ConversationFragment extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Intent intent = getActivity().getIntent();
		ConversationType type;
		String targetId;
		if (intent.getData() != null) {
			type = ConversationType.valueOf(intent.getData().getLastPathSegment().toUpperCase());
			targetId = intent.getData().getQueryParameter("targetId");
		} else {
			UIConversation c = intent.getParcelableExtra("extra_conversation");
			type = c.getConversationType();
			targetId = c.getTargetId();
		}
		TextView messages = new TextView(getActivity());
		messages.setText(TextUtils.join("\n", DBHelper.getInstance().getMessages(type, targetId)));
		return messages;
	}
}
