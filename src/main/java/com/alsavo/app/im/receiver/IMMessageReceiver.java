/*
 * Turns an incoming IM broadcast into a system notification whose tap opens the chat screen with
 * the same extras; broadcasts missing a sender or text are dropped.
 */
package com.alsavo.app.im.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.alsavo.app.im.ChattingActivity;
import com.alsavo.app.im.R;
import com.alsavo.log.MLog;

public class IMMessageReceiver extends BroadcastReceiver {

	private Context mContext;

	@Override
	public void onReceive(Context context, Intent intent) {
		mContext = context;
		MLog.log("receive im message ====================");
		String target = intent.getStringExtra("target");
		String from = intent.getStringExtra("from");
		String msg = intent.getStringExtra("msg");
		if (TextUtils.isEmpty(from) || TextUtils.isEmpty(msg)) {
			return;
		}
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext);
		mBuilder.setSmallIcon(R.drawable.ic_launcher);
		mBuilder.setContentTitle("来自 " + target + " 的消息");
		mBuilder.setContentText(from + ":" + msg);
		mBuilder.setAutoCancel(true);
		mBuilder.setTicker(from + ":" + msg);
		mBuilder.setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND);
		// The received intent is reused, so ChattingActivity gets the target, from and msg extras
		// unchanged.
		intent.setClass(mContext, ChattingActivity.class);
		// With the fixed request code 200 and FLAG_UPDATE_CURRENT, an earlier notification whose
		// intent matches this one has its pending intent updated to these latest extras.
		PendingIntent contentIntent = PendingIntent.getActivity(mContext, 200, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		mBuilder.setContentIntent(contentIntent);
		NotificationManager nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
		// The id is the current time in whole seconds, so two messages in the same second share an
		// id and the later replaces the earlier.
		nm.notify((int) (System.currentTimeMillis() / 1000), mBuilder.build());
	}

}
