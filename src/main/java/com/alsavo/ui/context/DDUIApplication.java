/*
 * Sets up process-wide services when the app starts, in the order later code needs: configuration,
 * screen metrics, the image loader, then the IM SDK. It also keeps itself as a static instance
 * used for inflating views.
 */
package com.alsavo.ui.context;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

import com.alsavo.commons.config.DDConfig;
import com.alsavo.ui.utils.DDScreenUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import io.rong.imkit.RongIM;

public class DDUIApplication extends Application {
	private static DDUIApplication instance;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// Must come first, since it sets API_HOST and the config fields other classes read.
		DDConfig.load(this);
		DDScreenUtils.init(this);
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		RongIM.init(this);
	}

	public static DDUIApplication getInstance() {
		return instance;
	}

	public static View getView(int layout) {
		return LayoutInflater.from(instance).inflate(layout, null);
	}
}
