package com.alsavo.ui.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class DDScreenUtils {
	public static int WIDTH;
	private static float density;

	public static void init(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		WIDTH = dm.widthPixels;
		density = dm.density;
	}

	/** A size on a 320-wide design, in pixels of this screen. */
	public static int to320(int value) {
		// Zero until init runs. Multiplies before dividing, then truncates: 10 on a 1080-wide
		// screen gives 33.
		return value * WIDTH / 320;
	}

	public static int toDip(int value) {
		return (int) (value * density + 0.5f);
	}
}
