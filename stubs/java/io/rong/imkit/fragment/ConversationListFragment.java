package io.rong.imkit.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.List;

import io.rong.imkit.data.DBHelper;
import io.rong.imkit.model.UIConversation;

/**
 * Stand-in for the IM SDK's conversation list: the conversations held in memory; a row's tap opens its chat by
 * the URI rong://&lt;package&gt;/conversation/&lt;type&gt;?targetId=&lt;id&gt;.
 */
public class ConversationListFragment extends Fragment {
	protected ConversationListAdapter mConversationListAdapter;
	private final Handler handler = new Handler();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView list = new ListView(getActivity());
		mConversationListAdapter = new ConversationListAdapter(getActivity());
		list.setAdapter(mConversationListAdapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				UIConversation c = mConversationListAdapter.getItem(position);
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("rong://" + getActivity().getPackageName() + "/conversation/"
						+ c.getConversationType().name().toLowerCase() + "?targetId=" + Uri.encode(c.getTargetId()))));
			}
		});
		resetData();
		return list;
	}

	public Handler getHandler() {
		return handler;
	}

	/** Forgets the rows shown; the stand-in keeps them in the adapter only. */
	public void clearListCache() {
		mConversationListAdapter.removeAll();
	}

	public void resetData() {
		mConversationListAdapter.removeAll();
		mConversationListAdapter.addData(loadData());
		mConversationListAdapter.notifyDataSetChanged();
	}

	protected List<UIConversation> loadData() {
		return DBHelper.getInstance().getConversationList(null);
	}

	public static class ConversationListAdapter extends ArrayAdapter<UIConversation> {
		ConversationListAdapter(Context context) {
			super(context, android.R.layout.simple_list_item_1);
		}

		public void removeAll() {
			clear();
		}

		public void addData(List<UIConversation> data) {
			addAll(data);
		}
	}
}
