/*
 * A dialog built in code: a padded vertical body holding the message and a row of equal-width
 * buttons. showProgressDialog puts a spinner at the top and shows the dialog.
 */
package com.alsavo.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alsavo.ui.utils.DDScreenUtils;

/**
 * A dialog with a title, a message and a row of buttons; a button's tap closes it, then runs its listener.
 */
public class DDAlert extends Dialog {
	private final LinearLayout body;
	private final LinearLayout buttons;
	private final TextView message;

	public DDAlert(Context context) {
		super(context);
		body = new LinearLayout(context);
		body.setOrientation(LinearLayout.VERTICAL);
		int pad = DDScreenUtils.toDip(16);
		body.setPadding(pad, pad, pad, pad);
		message = new TextView(context);
		body.addView(message);
		buttons = new LinearLayout(context);
		body.addView(buttons);
		setContentView(body);
	}

	public void setMessage(CharSequence text) {
		message.setText(text);
	}

	public void addButton(CharSequence text, final View.OnClickListener listener) {
		Button button = new Button(getContext());
		button.setText(text);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismissing before the listener runs means the listener can open another dialog
				// while this one is already closed.
				dismiss();
				if (listener != null) {
					listener.onClick(v);
				}
			}
		});
		// Width 0 with weight 1 splits the row evenly; for example, three buttons get a third
		// each.
		buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
	}

	public void showProgressDialog(boolean cancelable, DialogInterface.OnCancelListener listener) {
		// Each call adds another spinner at index 0, above the message.
		body.addView(new ProgressBar(getContext()), 0);
		setCancelable(cancelable);
		setOnCancelListener(listener);
		show();
	}
}
