/*
 * Writes debug messages to the Android log under the tag "MLog".
 */
package com.alsavo.log;

import android.util.Log;

public class MLog {
	public static void log(String msg) {
		Log.d("MLog", msg);
	}
}
