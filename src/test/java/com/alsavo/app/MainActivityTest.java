package com.alsavo.app;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void launchShowsTheListModulesItemsFromTheServer() throws Exception {
		assertTrue(Start.launch().contains("第1条\n简介1\n"));
	}
}
