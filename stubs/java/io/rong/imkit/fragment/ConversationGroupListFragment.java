package io.rong.imkit.fragment;

import java.util.List;

import io.rong.imkit.data.DBHelper;
import io.rong.imkit.model.UIConversation;

/**
 * Stand-in for the IM SDK's group conversation list.
 */
public class ConversationGroupListFragment extends ConversationListFragment {
	@Override
	protected List<UIConversation> loadData() {
		return DBHelper.getInstance().getConversationGroupList();
	}
}
