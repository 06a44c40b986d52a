/*
 * Shows a full-width comment box for a seek-help post. The input is counted against an
 * 84-character limit, and the text is posted to the comment-create endpoint. The target post comes
 * from a SeekhelpCommentBean passed in the launching intent. A successful post returns the created
 * comment with result code 2002, then the screen closes. A failed post re-enables the submit
 * button so the user can try again.
 */
package com.alsavo.app.mc2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsavo.app.mc2.bean.SeekhelpCommentBean;
import com.alsavo.commons.constants.DDConstants;
import com.alsavo.http.DDHttp;
import com.alsavo.http.DDUrlBuilder;
import com.alsavo.http.NetCode;
import com.alsavo.http.RequestParams;
import com.alsavo.http.data.ObjectRCB;
import com.alsavo.ui.R;
import com.alsavo.ui.context.DDUserSharePreference;
import com.alsavo.ui.dialog.DDToast;
import com.alsavo.ui.utils.DDScreenUtils;
import com.alsavo.utils.DDUtil;

public class SeekhelpCommentCreateActivity extends Activity implements View.OnClickListener {
	/**
	 * The limit is checked live in the text watcher and again on submit. Longer text is never
	 * posted.
	 */
	private static final int MAX_INPUT_COUNT = 84;
	private ImageView comment_submit;
	private ImageView comment_close_btn;
	private EditText comment_edit_input;
	private Context mContext;
	private SeekhelpCommentBean mCommentBean;
	private TextView comment_edit_count;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
		setContentView(R.layout.seekhelp2_comment_create_layout);
		mContext = this;
		// 窗口宽度铺满屏幕
		setFullScreen();
		initViews();
		// The bean is read after the views are set up. It stays null if the intent has no
		// COMMENT_DATA extra.
		mCommentBean = (SeekhelpCommentBean) getIntent().getSerializableExtra(SeekhelpUtil.COMMENT_DATA);
	}

	private void setFullScreen() {
		// Only the window width is changed, so the window spans the screen while keeping the
		// height set by its layout.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.width = DDScreenUtils.WIDTH;// 设置宽度
		getWindow().setAttributes(lp);
	}

	private void initViews() {
		((TextView) findViewById(R.id.comment_title)).setText("评论");
		comment_submit = findViewById(R.id.comment_submit);
		comment_close_btn = findViewById(R.id.comment_close_btn);
		comment_edit_count = findViewById(R.id.comment_edit_count);
		// 关闭
		comment_close_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		comment_submit.setOnClickListener(this);

		comment_edit_input = findViewById(R.id.comment_edit_input);
		comment_edit_input.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Over the limit the counter shows the excess, so 90 characters shows 6; otherwise
				// it shows what remains, so 80 characters shows 4.
				if (s.length() > MAX_INPUT_COUNT) {
					comment_edit_count.setText("已超出" + (s.length() - MAX_INPUT_COUNT) + "个字");
				} else {
					comment_edit_count.setText(String.valueOf(MAX_INPUT_COUNT - s.length()));
					// The toast appears only when the length is exactly 84, not on every change
					// above it.
					if (s.length() == MAX_INPUT_COUNT) {
						DDToast.showToast(mContext, "已达到最大输入字数");
					}
				}
			}
		});
	}

	@Override
	public void finish() {
		super.finish();
		// A zero transition after finishing replaces the close animation, so the window disappears
		// without sliding.
		overridePendingTransition(0, 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch that no view inside the window handles closes the screen and counts as
		// consumed.
		finish();
		return true;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.comment_submit) {
			// Connectivity is checked first, so an offline user is never told about the length
			// limit.
			if (!DDUtil.isConnected()) {
				DDToast.showToast(mContext, R.string.tip_no_connection);
			} else {
				if (comment_edit_input.getText().toString().length() > MAX_INPUT_COUNT) {
					DDToast.showToast(mContext, "已超出最大输入字数");
				} else {
					postComment(mCommentBean);
				}
			}
		}
	}

	/***
	 * 提交数据
	 */
	private void postComment(SeekhelpCommentBean seekhelpCommentBean) {
		final String comment_edit_value = comment_edit_input.getText().toString();
		if (TextUtils.isEmpty(comment_edit_value)) {
			DDToast.showToast(mContext, R.string.tip_no_content);
			return;
		} else {
			// Submit is disabled until the request ends, which stops a second post while one is
			// running.
			comment_submit.setClickable(false);
		}
		DDUrlBuilder dub = new DDUrlBuilder(DDConstants.API_HOST);
		dub.add("seekhelp/comment/create");
		RequestParams params = new RequestParams();
		params.put("contentId", seekhelpCommentBean.cid);
		params.put("accessToken", DDUserSharePreference.getSp().getToken());
		params.put("location", "");
		// commentFid is sent only for "vice" comments; other types send only contentId and
		// commentType.
		if (TextUtils.equals(seekhelpCommentBean.commentType, "vice")) {
			params.put("commentFid", seekhelpCommentBean.commentFid);
		}
		params.put("commentType", seekhelpCommentBean.commentType);
		params.put("content", comment_edit_value);
		DDHttp.POST(dub.toString(), params, new ObjectRCB<SeekhelpCommentBean>() {

			@Override
			protected void onSuccess(SeekhelpCommentBean obj) {
				DDToast.showToast(mContext, getResources().getString(R.string.seekhelp2_comment_ok));
				Intent intent = getIntent();
				intent.putExtra(SeekhelpUtil.COMMENT_DATA, obj);
				// Result code 2002 returns the created comment, under the same COMMENT_DATA key,
				// to the activity that started this one.
				setResult(2002, intent);
				finish();
			}

			@Override
			public void onError(NetCode code) {
				// A network error goes through onFail with code 0, so both failures show a toast
				// and re-enable submit.
				onFail(0, code.codeStr);
			}

			@Override
			protected void onFail(int code, String msg) {
				DDToast.showToast(mContext, msg);
				// 提交失败后允许重新提交
				comment_submit.setClickable(true);
			}
		});
	}
}
