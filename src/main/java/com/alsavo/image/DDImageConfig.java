/*
 * Wraps Universal Image Loader display options: a loading placeholder, one image for both empty
 * URIs and failures, and memory and disk caching.
 */
package com.alsavo.image;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class DDImageConfig {
	final DisplayImageOptions options;

	public DDImageConfig(int loadingRes, int failRes) {
		options = new DisplayImageOptions.Builder().showImageOnLoading(loadingRes).showImageForEmptyUri(failRes)
				.showImageOnFail(failRes).cacheInMemory(true).cacheOnDisk(true).build();
	}
}
