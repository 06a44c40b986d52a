/*
 * Forwards image requests to the Universal Image Loader singleton, which must be initialised
 * first, as DDUIApplication does at start.
 */
package com.alsavo.image;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

public class DDImageLoader {
	public static void loadImage(String url, ImageView view, ImageLoadingListener listener) {
		loadImage(url, view, null, listener, null);
	}

	public static void loadImage(String url, ImageView view, DDImageConfig config, ImageLoadingListener listener,
			ImageLoadingProgressListener progress) {
		// A null config passes null options, so the loader's default display options apply.
		ImageLoader.getInstance().displayImage(url, view, config == null ? null : config.options, listener, progress);
	}
}
