package com.alsavo.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alsavo.commons.config.DDConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric against the stub API server and prints the texts that the opened screen
 * shows: mvn -q test -Dtest=Start (left out of the test run).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		System.out.println("stub API server: " + TestSupport.server().url);
		System.out.print(launch());
	}

	/** Launches the app and returns the texts shown once the first module's page shows something. */
	static String launch() throws Exception {
		TestSupport.server();
		View screen = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
		StringBuilder texts = new StringBuilder();
		// the bar's title and menu entries, then the module's page
		TestSupport.idleUntil(() -> print(screen, texts.delete(0, texts.length())).split("\n").length > DDConfig.modules.size() + 1);
		return texts.toString();
	}

	private static String print(View view, StringBuilder out) {
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
			out.append(((TextView) view).getText()).append('\n');
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			print(((ViewGroup) view).getChildAt(i), out);
		}
		return out.toString();
	}
}
