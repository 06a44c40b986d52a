/*
 * Opens a Rong conversation screen, either from a "rong" scheme URI or from a parcelable
 * UIConversation extra, and shows ConversationFragment in the root container. Only the URI path
 * fills conversationType, sets the title and adds a settings menu for group chats. That menu opens
 * ChatSettingActivity for request 1000, and result 1001 (a quit group) closes this screen.
 */
package com.alsavo.app.im;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alsavo.commons.config.DDConfig;
import com.alsavo.ui.activity.DDBaseActivity;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient.Group;
import io.rong.imlib.RongIMClient.UserInfo;

public class ChattingActivity extends DDBaseActivity{

	private static final int MENU_SETTING = 2;

	private UIConversation mConversation ;

	private String conversationType;
	
	private String targetId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dd_main_layout);
		Intent intent = getIntent();
		if(intent!=null){
			// For a URI such as one ending in /group with a targetId query, the fields come from
			// the URI; otherwise only the extra is read and conversationType stays null.
			if (intent.getData()!=null && intent.getData().getScheme().equals("rong")) {
				parserIntent(intent);
	        }else{
	        	mConversation = intent.getParcelableExtra("extra_conversation");
	        }
			
			// A target id from the conversation extra overrides the one parsed from the URI.
			if(mConversation!=null && !TextUtils.isEmpty(mConversation.getTargetId()))
				targetId = mConversation.getTargetId();
			IMContext.addActivity(this);
			ConversationFragment chatting = new ConversationFragment();
	        getSupportFragmentManager().beginTransaction().add(R.id.root_view, chatting).commit();
		}
		
	}
	
	private final void parserIntent(Intent intent) {
		String title = intent.getData().getQueryParameter("title");
		targetId = intent.getData().getQueryParameter("targetId");
		conversationType = intent.getData().getLastPathSegment();
		// A missing last path segment means a private chat.
		if(TextUtils.isEmpty(conversationType)){
			conversationType="private";
		}
		// Only group chats get the settings menu, so the MENU_SETTING branch is reachable only
		// after URI parsing.
		if(TextUtils.equals(conversationType, "group")){
			actionBar.addMenu(MENU_SETTING, getActionView(R.drawable.navbar_setting_selector));
		}
		// Without a title query, the name comes from the cached group or user, with a generic
		// title when that lookup returns null; other types leave the title unset.
		if(TextUtils.isEmpty(title)){
			if(TextUtils.equals(conversationType, "group")){
				Group group = IMContext.getGroupInfo(targetId);
				if(group!=null)
					actionBar.setTitle(group.getName());
				else
					actionBar.setTitle("聊天消息");
			}else if(TextUtils.equals(conversationType, "private")){
				UserInfo user = IMContext.getUserInfo(targetId);
				if(user!=null)
					actionBar.setTitle(user.getName());
				else
					actionBar.setTitle("聊天消息");
			}
		}else{
			actionBar.setTitle(title);
		}
	}
	
	@Override
	protected void initActionBar() {
		int color = IMMainFragment.getThemeColor();
		if (color != 0) {
			actionBar.setBackgroundColor(color);
		} else {
			actionBar.setBackgroundColor(DDConfig.menu.mainColor.getColor());
		}
		actionBar.setActionView(getActionView(R.drawable.navbar_back_selector));
	}
	
	@Override
	public void onMenuClick(int mid, View v) {
		super.onMenuClick(mid, v);
		switch (mid) {
		case MENU_SETTING:
			// The settings screen needs a target id, so an empty one throws instead of opening it.
			if(!TextUtils.isEmpty(targetId)){
				Intent chatSetting = new Intent(this,ChatSettingActivity.class);
				chatSetting.putExtra("targetId", targetId);
				chatSetting.putExtra("type", conversationType);
				startActivityForResult(chatSetting, 1000);
			}else{
				throw new IllegalArgumentException();
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode==1000){
			// 1001 is the result ChatSettingFragment sets after a successful group quit.
			if(resultCode==1001){
				finish();
			}
		}
	}
		
}
