package com.alsavo.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alsavo.commons.constants.DDConstants;
import com.alsavo.stub.ApiServer;

import java.util.concurrent.Callable;

/** The stub API server the tests share, and ways to wait for and find what the app shows. */
class TestSupport {
	private static ApiServer server;

	/** Points the app's API host at the stub server. */
	static ApiServer server() throws Exception {
		if (server == null) {
			server = new ApiServer();
		}
		DDConstants.API_HOST = server.url;
		return server;
	}

	/** Runs the main looper until done holds, for at most 5 seconds. */
	static void idleUntil(Callable<Boolean> done) throws Exception {
		for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.call()) {
				return;
			}
		}
		throw new AssertionError("timed out");
	}

	/** The shown view that shows text, or null. */
	static View find(View root, String text) {
		if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			View found = find(((ViewGroup) root).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
