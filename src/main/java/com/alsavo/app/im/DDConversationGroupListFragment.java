/*
 * Reloads the group conversation list from the local Rong database on every resume. The adapter
 * and list cache are cleared first so the reload replaces the list, and an empty or null result
 * finishes the host activity.
 */
package com.alsavo.app.im;

import io.rong.imkit.data.DBHelper;
import io.rong.imkit.fragment.ConversationGroupListFragment;

import java.util.List;

public class DDConversationGroupListFragment extends ConversationGroupListFragment{
	@Override
	public void onResume() {
		super.onResume();
		getHandler().post(new Runnable() {
			@Override
			public void run() {
				mConversationListAdapter.removeAll();
				clearListCache();
				List data = DBHelper.getInstance().getConversationGroupList();
				if (data != null && data.size() != 0) {
					mConversationListAdapter.addData(data);
					mConversationListAdapter.notifyDataSetChanged();
				}else{
					getActivity().finish();
				}
			}
		});
	}
}
