package com.alsavo.app.im;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.alsavo.app.im.model.DDIMGroupDetail;
import com.alsavo.app.im.model.DDIMUserInfo;
import com.alsavo.app.im.widget.GroupItemView;
import com.alsavo.app.im.widget.GroupUserItem;
import com.alsavo.commons.config.DDConfig;
import com.alsavo.http.DDHttp;
import com.alsavo.http.DDUrlBuilder;
import com.alsavo.http.NetCode;
import com.alsavo.http.data.ObjectRCB;
import com.alsavo.ui.activity.DDBaseActivity;
import com.alsavo.ui.dialog.DDToast;
import com.alsavo.ui.listview.DataAdapter;
import com.alsavo.ui.listview.ViewHolder;
import com.alsavo.ui.listview.ViewHolderDelegate;

/**
 * The members of the group given as "groupId": the group as the header row, then a row for each member; a
 * member's tap opens a private chat with them.
 */
public class GroupUsersActivity extends DDBaseActivity implements ViewHolderDelegate, View.OnClickListener {
	private ListView list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		list = new ListView(this);
		setContentView(list);
		DDUrlBuilder dub = new DDUrlBuilder(IMContext.URL_GROUP_DETAIL);
		dub.add("groupId", getIntent().getStringExtra("groupId"));
		DDHttp.GET(dub.toString(), new ObjectRCB<DDIMGroupDetail>() {
			@Override
			protected void onSuccess(DDIMGroupDetail detail) {
				// The reply can arrive after the user has left, so a finishing activity's views
				// are left untouched.
				if (isFinishing()) {
					return;
				}
				// Stores the group's and members' names in IMContext before the rows are built.
				IMContext.setGroupDetail(detail);
				GroupItemView header = new GroupItemView(null);
				header.setData(0, detail.groupInfo);
				// The header is added before setAdapter, which older ListView versions require for
				// header views.
				list.addHeaderView(header.holder);
				DataAdapter adapter = new DataAdapter(GroupUsersActivity.this);
				adapter.appendData(detail.getUserList());
				list.setAdapter(adapter);
			}

			@Override
			public void onError(NetCode netCode) {
				// Network failures take the same toast path as envelope failures and show
				// NET_ERROR's message.
				onFail(netCode.code, netCode.codeStr);
			}

			@Override
			protected void onFail(int code, String msg) {
				if (!isFinishing()) {
					DDToast.showToast(GroupUsersActivity.this, msg);
				}
			}
		});
	}

	@Override
	protected void initActionBar() {
		int color = IMMainFragment.getThemeColor();
		// A value of 0 means the IM page has not been created yet, so the configured menu colour
		// is used.
		actionBar.setBackgroundColor(color != 0 ? color : DDConfig.menu.mainColor.getColor());
		actionBar.setTitle("群组成员");
		actionBar.setActionView(getActionView(R.drawable.navbar_back_selector));
	}

	@Override
	public ViewHolder getItemView(int position) {
		return new GroupUserItem(this);
	}

	@Override
	public void onClick(View v) {
		DDIMUserInfo user = (DDIMUserInfo) v.getTag();
		// The id and the name are both URI-encoded, so characters such as & or = cannot break the
		// query.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("rong://" + getPackageName() + "/conversation/private?targetId="
				+ Uri.encode(user.userId) + "&title=" + Uri.encode(user.userName))));
	}
}
