/*
 * Checks that launching the app shows the first list item's title and summary from the stub
 * server, via Start.launch.
 */
package com.alsavo.app;

import static org.junit.Assert.*;

import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void launchShowsTheListModulesItemsFromTheServer() throws Exception {
		assertTrue(Start.launch().contains("第1条\n简介1\n"));
	}
}
