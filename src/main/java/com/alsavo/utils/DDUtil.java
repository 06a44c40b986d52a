/*
 * Tells whether the device has a connected active network, using the app instance's connectivity
 * service. Having no active network counts as not connected.
 */
package com.alsavo.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alsavo.ui.context.DDUIApplication;

public class DDUtil {
	public static boolean isConnected() {
		ConnectivityManager cm = (ConnectivityManager) DDUIApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
