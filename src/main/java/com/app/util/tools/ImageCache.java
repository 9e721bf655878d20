package com.app.util.tools;

import android.content.Context;

import com.app.Volle.util.BitmapCache;

/**
 * One BitmapCache for the whole app, for Volley ImageLoaders that share their pictures.
 */
public class ImageCache extends BitmapCache {

	private static ImageCache imageCache;

	private ImageCache(Context context) {
		super(context);
	}

	public static synchronized ImageCache getInstanse(Context context) {
		if (imageCache == null) {
			imageCache = new ImageCache(context);
		}
		return imageCache;
	}
}
