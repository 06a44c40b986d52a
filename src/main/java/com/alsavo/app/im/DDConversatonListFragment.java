/*
 * Calls resetData on every resume so the conversation list is refreshed.
 */
package com.alsavo.app.im;

import io.rong.imkit.fragment.ConversationListFragment;

public class DDConversatonListFragment extends ConversationListFragment{
	@Override
	public void onResume() {
        super.onResume();
        resetData();
    }
}
