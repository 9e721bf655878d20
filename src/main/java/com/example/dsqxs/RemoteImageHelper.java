package com.example.dsqxs;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.LruCache;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads pictures from URLs into ImageViews. The download runs on its own thread; the bitmap is
 * set on the UI thread.
 */
public class RemoteImageHelper {

	private static final String TAG = "RemoteImageHelper";
	private static final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(
			4 * 1024 * 1024) {
		@Override
		protected int sizeOf(String key, Bitmap bitmap) {
			return bitmap.getRowBytes() * bitmap.getHeight();
		}
	};
	private final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * Shows the picture at url in imageView. With useCache, a picture loaded before with useCache
	 * is shown at once and a new one is kept for later. If the view's tag changes while the
	 * picture loads, the view has been reused for another row and the picture is dropped.
	 */
	public void loadImage(final ImageView imageView, final String url,
			final boolean useCache) {
		if (useCache) {
			Bitmap cached = cache.get(url);
			if (cached != null) {
				imageView.setImageBitmap(cached);
				return;
			}
		}
		final Object tag = imageView.getTag();
		new Thread() {
			@Override
			public void run() {
				final Bitmap bitmap = download(url);
				if (bitmap == null) {
					return;
				}
				if (useCache) {
					cache.put(url, bitmap);
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (imageView.getTag() == tag) {
							imageView.setImageBitmap(bitmap);
						}
					}
				});
			}
		}.start();
	}

	private static Bitmap download(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			InputStream in = conn.getInputStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			Log.e(TAG, "cannot load " + url, e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
