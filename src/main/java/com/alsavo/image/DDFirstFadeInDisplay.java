/*
 * A shared image-loading listener that fades an image in only the first time its URI finishes
 * loading in this process. Later loads of the same URI appear without animation.
 */
package com.alsavo.image;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Fades an image in the first time its URL is shown; later it shows at once.
 */
public class DDFirstFadeInDisplay extends SimpleImageLoadingListener {
	private static final DDFirstFadeInDisplay DEFAULT = new DDFirstFadeInDisplay();
	/**
	 * Remembers every URI already faded; it is never cleared, so it grows with each new URI.
	 */
	private final Set<String> shown = Collections.synchronizedSet(new HashSet<String>());

	public static ImageLoadingListener getDefaultListener() {
		return DEFAULT;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// add returns false for a URI already present, which skips the fade.
		if (loadedImage != null && shown.add(imageUri)) {
			FadeInBitmapDisplayer.animate(view, 500);
		}
	}
}
