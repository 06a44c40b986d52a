package com.alsavo.app;

import android.view.*;
import android.widget.*;

import java.util.*;

import com.alsavo.commons.config.*;

import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;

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
		TestSupport.idleUntil(() -> {
			// Rebuilt each pass, so only the last scan is returned.
			texts.setLength(0);
			for (TextView text : TestSupport.texts(screen, new ArrayList<TextView>())) {
				// Empty texts add no newline, so each line is one non-empty text.
				texts.append(text.getText()).append(text.getText().length() > 0 ? "\n" : "");
			}
			// The bar shows the title plus one entry per module; any further line is the page: 3
			// modules need more than 4.
			return texts.toString().split("\n").length > DDConfig.modules.size() + 1;
		});
		return texts.toString();
	}
}
