/*
 * Shows the settings screen for one chat, identified by the targetId and type extras of the host
 * activity's intent. onCreate builds a UIConversation from those extras, and onCreateView fills
 * the checkboxes from the local Rong database and wires the click listeners. onViewCreated then
 * asks the SDK for the notification status. SDK replies and the clear-messages step are posted to
 * mHandler as messages and applied to the views in rongHandleMessage. Leaving a group first calls
 * the app's backend, and only on success quits the group in the Rong IM SDK and finishes the
 * activity with result 1001.
 */
package com.alsavo.app.im;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.android.volley.RequestCallBack;
import com.alsavo.commons.config.DDConfig;
import com.alsavo.http.DDHttp;
import com.alsavo.http.NetCode;
import com.alsavo.http.RequestParams;
import com.alsavo.http.data.ResultBean;
import com.alsavo.ui.context.DDUserSharePreference;
import com.alsavo.ui.dialog.DDAlert;
import com.alsavo.ui.dialog.DDToast;
import com.alsavo.ui.utils.InjectByName;
import com.alsavo.ui.utils.Injection;

import io.rong.imkit.RongIM;
import io.rong.imkit.common.RongConst;
import io.rong.imkit.data.DBHelper;
import io.rong.imkit.fragment.ActionBaseFrament;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient.ConversationNotificationStatus;
import io.rong.imlib.RongIMClient.ConversationType;

public class ChatSettingFragment extends ActionBaseFrament{

	/**
	 * Message codes for mHandler run from 10001 to 10005, for example 1000 * 10 + 1 = 10001;
	 * rongHandleMessage matches each one.
	 */
	private static final int HANDLE_CLEAR_MESSAGE = 1000 * 10 + 1;
	private static final int HANDLE_GET_BLOCK_PUSH_STATUS_FAILURE = 1000 * 10 + 3;
	private static final int HANDLE_GET_BLOCK_PUSH_STATUS_SUCCESS = 1000 * 10 + 2;
	private static final int HANDLE_SET_BLOCK_PUSH_STATUS_FAILURE = 1000 * 10 + 5;
	private static final int HANDLE_SET_BLOCK_PUSH_STATUS_SUCCESS = 1000 * 10 + 4;
	
	@InjectByName  private CheckBox cb_message_notify;
	@InjectByName  private CheckBox cb_setting_top;
	
	@InjectByName  private RelativeLayout rl_setting_top;
	@InjectByName  private RelativeLayout rl_group_user;
	@InjectByName  private RelativeLayout rl_clear_messages;
	
	@InjectByName  private Button bt_exit_group;
	
	/**
	 * Progress dialog shared by the quit and clear flows; every completion path dismisses it and
	 * resets it to null, so it is never dismissed twice.
	 */
	private DDAlert mAlertDialog;
	
	private String mTargetId;
	private UIConversation mConversation;
	private ConversationType mConversationType;
	
    /**
     * Action of the broadcast sent after messages are cleared; the set-top broadcast uses
     * RongConst's constant instead.
     */
    public static String ACTION_BUNDLE_IO_RONG_IMKIT_CONVERSATION_SETTING = ".action.bundle.io.rong.imkit.conversation.setting";
	
    /**
     * Forwards every message to rongHandleMessage; returning false lets the Handler's own
     * handleMessage run afterwards as well.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message message) {
			rongHandleMessage(message);
			return false;
		}
	}) ;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(getActivity().getIntent()!=null){
			mTargetId = getActivity().getIntent().getStringExtra("targetId");
			String type = getActivity().getIntent().getStringExtra("type");
			// A missing type means a private chat; the name is uppercased to match the constant,
			// so "group" becomes GROUP.
			if(TextUtils.isEmpty(type)){
				type="private";
			}
			mConversationType = ConversationType.valueOf(type.toUpperCase());
			mConversation = new UIConversation();
			mConversation.setTargetId(mTargetId);
			mConversation.setConversationType(mConversationType);
			// The target is registered with the base fragment only when one exists; onResume
			// repeats this each time the fragment returns.
			if (!TextUtils.isEmpty(mTargetId)) 
				this.setCurrentCoversationTargetId(mTargetId);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View rootView = inflater.inflate(R.layout.dd_chat_setting, null);
		Injection.init(this, rootView);
		
		// Defaults until the stored state is read: notifications on, and both rows tagged false,
		// meaning nothing has been cleared yet.
		cb_message_notify.setChecked(true);
		rl_clear_messages.setTag(false);
		rl_setting_top.setTag(false);
		
		setListener();
		
		// Queued so it runs after the view is returned. A stored conversation replaces the one
		// built from the intent. A status other than DO_NOT_DISTURB or NOTIFY leaves the notify
		// box at its default.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				UIConversation conversation = DBHelper.getInstance().getConversation(mConversationType, mTargetId);
				if(conversation!=null){
					mConversation = conversation;
				}
				ConversationNotificationStatus notifyStatus = mConversation.getNotificationStatus();
				
				if (ConversationNotificationStatus.DO_NOT_DISTURB == notifyStatus) {
					cb_message_notify.setChecked(false);
				} else if (ConversationNotificationStatus.NOTIFY == notifyStatus) {
					cb_message_notify.setChecked(true);
				}
				if (mConversation.isTop()) {
					cb_setting_top.setChecked(true);
				}else {
					cb_setting_top.setChecked(false);
				}
			}
		});
		
		if (mConversationType != null && !ConversationType.PRIVATE.equals(mConversationType)) {
			if (ConversationType.GROUP.equals(mConversationType)) {
			}
		}
		return rootView;
	}
	
	@Override
    public void onResume() {
        if (mConversation != null && !TextUtils.isEmpty(mConversation.getTargetId())) {
            setCurrentCoversationTargetId(mConversation.getTargetId());
        }
		super.onResume();
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Requested once the views exist, because the reply updates cb_message_notify through
		// mHandler.
		getBlockPushStatus(mConversationType,mTargetId);
		super.onViewCreated(view, savedInstanceState);
	}
	
	
	
	private void quitGroup(final String groupId) {
		// The progress dialog stays up across both network steps, and every outcome below
		// dismisses it.
		mAlertDialog = new DDAlert(getActivity());
		mAlertDialog.setTitle("提示");
		mAlertDialog.setMessage("正在退出，请稍候...");
		mAlertDialog.showProgressDialog(false, null);
		// 调用自己后台退群接口
		RequestParams params= new RequestParams();
		params.put("groupId", groupId);
		params.put("accessToken", DDUserSharePreference.getSp().getToken());
		params.put("app_id", DDConfig.appConfig.appInfo.id);
		params.put("userId", DDUserSharePreference.getSp().getUser().memberId);
		// The backend call goes first; the Rong quit runs only after it returns RESULT_OK, so a
		// backend failure leaves the SDK membership untouched.
		DDHttp.POST(IMContext.URL_GROUP_QUIT, params, new RequestCallBack<String>() {
			@Override
			public void onResponse(String data) {
				ResultBean result = new ResultBean(data);
				if (result.code == NetCode.RESULT_OK.code) {
					// The code and empty data are placeholders; only the message is used, as the
					// success toast.
					onSuccess(NetCode.RESULT_OK.code, "退出群组成功", "");
				}else {
					onFail(result.code, "退出群组失败");
				}
			}
			@Override
			public void onError(NetCode netCode) {
				// Network errors reuse onFail, showing the NetCode's own text as the toast.
				onFail(netCode.code, netCode.codeStr);
			}
			@Override
			protected void onSuccess(int code, final String msg, String data) {
				// 退出融云
				RongIM.getInstance().quitGroup(groupId, new RongIM.OperationCallback() {
							@Override
							public void onSuccess() {
								// A callback that arrives after the screen is detached or
								// finishing does nothing.
								if (activityIsNULL()) {
									return;
								}
								if (mAlertDialog != null) {
									mAlertDialog.dismiss();
									mAlertDialog = null;
								}
								DDToast.showToast(getActivity(), msg);
								// Result 1001 is what ChattingActivity checks for request 1000, so
								// the chat screen closes along with this one.
								getActivity().sendBroadcast(new Intent("com.hoge.im.group.quit"));
								getActivity().setResult(1001);
								getActivity().finish();
							}
							@Override
							public void onError(ErrorCode paramErrorCode) {
								if (activityIsNULL()) {
									return;
								}
								if (mAlertDialog != null) {
									mAlertDialog.dismiss();
									mAlertDialog = null;
								}
								DDToast.showToast(getActivity(), "退出群组失败");
							}
						});
			}
			@Override
			protected void onFail(int code, String msg) {
				if (activityIsNULL()) {
					return;
				}
				if (mAlertDialog != null) {
					mAlertDialog.dismiss();
					mAlertDialog = null;
				}
				DDToast.showToast(getActivity(), msg);
			}
		});
	}
	
	public void setListener(){
		bt_exit_group.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final String groupId = mTargetId;
				DDAlert quitAlert = new DDAlert(getActivity());
				quitAlert.setTitle("退出群组");
				quitAlert.setMessage("退出该群组后，将不再收到群组聊天信息。确定退出？");
				// Only the confirm button starts the quit; the cancel button has no listener and
				// just closes the dialog.
				quitAlert.addButton("确定", new OnClickListener() {
					@Override
					public void onClick(View v) {
						quitGroup(groupId);
					}
				});
				quitAlert.addButton("取消", null);
				quitAlert.show();
			}
		});
		
		rl_clear_messages.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				DDAlert clearAlert = new DDAlert(getActivity());
				clearAlert.setTitle("提示");
				clearAlert.setMessage("你确定清空聊天记录？");
				clearAlert.addButton("确定", new OnClickListener() {
					@Override
					public void onClick(View v) {
						mAlertDialog = new DDAlert(getActivity());
						mAlertDialog.setTitle("提示");
						mAlertDialog.setMessage("正在清除，请稍候...");
						mAlertDialog.showProgressDialog(false, null);
						// Clearing runs inline on the click. The queued message then dismisses the
						// dialog and broadcasts the result, with the tag now true.
						DBHelper.getInstance().clearMessages(mConversation.getConversationType(), mConversation.getTargetId());
						rl_clear_messages.setTag(true);
						mHandler.obtainMessage(HANDLE_CLEAR_MESSAGE).sendToTarget();
					}
				});
				clearAlert.addButton("取消", null);
				clearAlert.show();
			}
		});
		
		cb_setting_top.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						boolean isSetTop = cb_setting_top.isChecked();
						// Saves the box's current checked state as the top flag in the database
						// before broadcasting.
						DBHelper.getInstance().setTop(mConversation.getConversationType(), mConversation.getTargetId() ,isSetTop);
						Intent intent = new Intent(RongConst.BROADCAST.ACTION_BUNDLE_IO_RONG_IMKIT_CONVERSATION_SETTING);
						// The success extra is added only when the flag really changed, 1 for
						// pinned and 0 for unpinned; the broadcast is sent either way.
						if(isSetTop != mConversation.isTop()){
							intent.putExtra("intent_set_top_conversation_success", cb_setting_top.isChecked() ? 1 : 0);
							mConversation.setTop(isSetTop);
						}
						getActivity().sendBroadcast(intent);
					}
				});
			}
		});
		

		cb_message_notify.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A CheckBox toggles before its click listener runs, so an unchecked box means
				// block: checked false gives isBlock true.
				setBlockPushStatus(mConversationType, mTargetId, !cb_message_notify.isChecked());
			}
		});
		
		rl_group_user.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent groupUser = new Intent(getActivity(), GroupUsersActivity.class);
				groupUser.putExtra("groupId", mTargetId);
				startActivity(groupUser);
			}
		});
	}
	
	@Override
	public void rongHandleMessage(Message msg) {
		// On set success, the returned status decides the box; a value matching neither status
		// leaves it as it is.
		if (msg.what == HANDLE_SET_BLOCK_PUSH_STATUS_SUCCESS) {
			int status = (int) msg.obj;
			ConversationNotificationStatus conversationNotificationStatus = ConversationNotificationStatus.setValue(status);
			if (ConversationNotificationStatus.DO_NOT_DISTURB.equals(conversationNotificationStatus)) {
				cb_message_notify.setChecked(false);
			} else if (ConversationNotificationStatus.NOTIFY.equals(conversationNotificationStatus)) {
				cb_message_notify.setChecked(true);
			}
		} else if (msg.what == HANDLE_SET_BLOCK_PUSH_STATUS_FAILURE) {
			// On set failure, the user's toggle is undone.
			cb_message_notify.setChecked(!cb_message_notify.isChecked());
		} else if (msg.what == HANDLE_GET_BLOCK_PUSH_STATUS_SUCCESS) {
			int status = (int) msg.obj;
			ConversationNotificationStatus conversationNotificationStatus = ConversationNotificationStatus.setValue(status);
			if (ConversationNotificationStatus.DO_NOT_DISTURB.equals(conversationNotificationStatus)) {
				cb_message_notify.setChecked(false);
			} else if (ConversationNotificationStatus.NOTIFY.equals(conversationNotificationStatus)) {
				cb_message_notify.setChecked(true);
			}
		} else if (msg.what == HANDLE_GET_BLOCK_PUSH_STATUS_FAILURE) {
			// Falls back to showing notifications as on.
			cb_message_notify.setChecked(true);
		} else if (msg.what == HANDLE_CLEAR_MESSAGE) {
			if (mAlertDialog != null) {
				mAlertDialog.dismiss();
				mAlertDialog = null;
			}
			Intent intent = new Intent(ACTION_BUNDLE_IO_RONG_IMKIT_CONVERSATION_SETTING);
			// The tag is true after a clear, so the extra reports success.
			intent.putExtra("intent_clear_message_success", (Boolean)rl_clear_messages.getTag());
			getActivity().sendBroadcast(intent);
		}
	}
	
	private final void setBlockPushStatus(final ConversationType conversationType, final String targetId, final boolean isBlock) {
		// Without a type and a target id nothing is sent, and the checkbox keeps the user's
		// toggle.
		if(conversationType != null && !TextUtils.isEmpty(targetId)) {
			Intent intent = new Intent(RongConst.BROADCAST.ACTION_SET_BLOCK_PUSH_STATUS);
			intent.putExtra("intent_conversation_type", conversationType.getValue());
			intent.putExtra("target_id", targetId);
			intent.putExtra("intent_new_message_block", isBlock);
			sendAction(intent, new ActionCallback() {
				@Override
				public void callback(Intent intent) {
					// A missing operation flag counts as failure, and a missing status reads as 0.
					boolean isSuccess = intent.getBooleanExtra("intent_api_operation_status", false);
					int status = intent.getIntExtra("intent_statue_value", 0);
					if(isSuccess) {
						mHandler.obtainMessage(HANDLE_SET_BLOCK_PUSH_STATUS_SUCCESS, status).sendToTarget();
					} else {
						mHandler.obtainMessage(HANDLE_SET_BLOCK_PUSH_STATUS_FAILURE).sendToTarget();
					}
				}
			});
		}
	} 
	
	private final void getBlockPushStatus(final ConversationType conversationType, final String targetId) {
		if(conversationType != null && !TextUtils.isEmpty(targetId)) {
			Intent intent = new Intent(RongConst.BROADCAST.ACTION_GET_BLOCK_PUSH_STATUS);
			intent.putExtra("target_id", targetId);
			intent.putExtra("intent_conversation_type", conversationType.getValue());
			sendAction(intent, new ActionCallback() {
				@Override
				public void callback(Intent intent) {
					// A reply without a status reads as 1, and every reply is handled as a
					// success.
					int status = intent.getIntExtra("intent_statue_value", 1);
					mHandler.obtainMessage(HANDLE_GET_BLOCK_PUSH_STATUS_SUCCESS, status).sendToTarget();
				}
			});
		}
	}
	
	@Override
	public boolean onBackPressed() {
		return false;
	}
	
	/**
	 * True once detached or finishing; the quit callbacks check it before touching the activity.
	 */
	public boolean activityIsNULL() {
		return getActivity() == null || getActivity().isFinishing();
	}
}
