package com.alsavo.app;

import static org.robolectric.Shadows.*;

import android.os.*;
import android.view.*;
import android.widget.*;

import com.alsavo.commons.constants.*;
import com.alsavo.stub.*;

import java.util.*;
import java.util.concurrent.*;

/** The stub API server the tests share, and ways to wait for and find what the app shows. */
class TestSupport {
	private static ApiServer server;

	/** Points the app's API host at the stub server. */
	static ApiServer server() throws Exception {
		// One server for all tests, so changes to its in-memory data carry over.
		if (server == null) {
			server = new ApiServer();
		}
		DDConstants.API_HOST = server.url;
		return server;
	}

	/** Runs the main looper until done holds, for at most 5 seconds. */
	static void idleUntil(Callable<Boolean> done) throws Exception {
		// Real time, not the Robolectric clock: the 20 ms sleeps let the app's network threads
		// post results back.
		for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.call()) {
				return;
			}
		}
		// An AssertionError, so a timeout fails the test like a broken assert.
		throw new AssertionError("timed out");
	}

	/** The shown TextViews under view, in order. */
	static List<TextView> texts(View view, List<TextView> out) {
		// isShown is false under any hidden ancestor, so GONE covers and their texts are skipped.
		if (view instanceof TextView && view.isShown()) {
			out.add((TextView) view);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			texts(((ViewGroup) view).getChildAt(i), out);
		}
		return out;
	}

	/** The shown view that shows text, or null. */
	static View find(View root, String text) {
		for (TextView view : texts(root, new ArrayList<TextView>())) {
			// Whole-text match only; the first in tree order wins.
			if (text.equals(view.getText().toString())) {
				return view;
			}
		}
		return null;
	}
}
