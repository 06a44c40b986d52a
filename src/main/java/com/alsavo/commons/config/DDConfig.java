/*
 * Loads the app configuration once from the raw config.json resource with Gson and copies it into
 * public static fields. It also sets DDConstants.API_HOST. load must run before any code reads
 * these fields or builds API URLs.
 */
package com.alsavo.commons.config;

import android.content.Context;

import com.alsavo.commons.constants.DDConstants;
import com.alsavo.ui.R;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The app's configuration, read once at start from res/raw/config.json.
 */
public class DDConfig {
	public static Menu menu;
	public static AppConfig appConfig;
	public static List<DDModule> modules;

	public static void load(Context context) {
		// Gson matches JSON keys to Data's field names, so a missing key leaves that field null.
		Data c = new Gson().fromJson(new InputStreamReader(context.getResources().openRawResource(R.raw.config), StandardCharsets.UTF_8), Data.class);
		menu = c.menu;
		appConfig = c.appConfig;
		modules = c.modules;
		DDConstants.API_HOST = c.apiHost;
	}

	private static class Data {
		Menu menu;
		AppConfig appConfig;
		List<DDModule> modules;
		String apiHost;
	}

	public static class DDColor implements Serializable {
		public String color;

		public int getColor() {
			// parseColor throws for a string it cannot parse; forms such as "#RRGGBB" and
			// "#AARRGGBB" are accepted.
			return android.graphics.Color.parseColor(color);
		}
	}

	public static class Menu {
		public DDColor mainColor;
	}

	public static class AppConfig {
		public AppInfo appInfo;
	}

	public static class AppInfo {
		public String id;
		public String siteId;
	}
}
