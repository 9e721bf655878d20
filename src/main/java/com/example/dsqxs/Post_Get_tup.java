package com.example.dsqxs;

import android.util.Log;

import com.app.util.tools.HttpUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Saves a picture from the server on the SD card, e.g. the avatar that Myself shows from
 * /sdcard/Dsqxs/myHead/avatar.jpg once it exists.
 */
public class Post_Get_tup {

	private static final String TAG = "Post_Get_tup";
	private static final String SDCARD = "/sdcard";

	/**
	 * Downloads url to SDCARD + dir + fileName on a new thread and returns that thread. The file
	 * is written under a temporary name and renamed when complete, so a broken download never
	 * leaves a partial picture behind.
	 */
	public Thread savetup(final String dir, final String url, final String fileName) {
		Thread thread = new Thread() {
			@Override
			public void run() {
				File folder = new File(SDCARD + dir);
				if (!folder.exists()) {
					folder.mkdirs();
				}
				File file = new File(folder, fileName);
				File part = new File(folder, fileName + ".part");
				HttpURLConnection conn = null;
				try {
					conn = (HttpURLConnection) new URL(url).openConnection();
					int code = conn.getResponseCode();
					if (code != HttpURLConnection.HTTP_OK) {
						Log.e(TAG, "HTTP " + code + " from " + url);
						return;
					}
					InputStream in = conn.getInputStream();
					OutputStream out = new FileOutputStream(part);
					try {
						HttpUtil.copy(in, out);
					} finally {
						out.close();
						in.close();
					}
					if (!part.renameTo(file)) {
						Log.e(TAG, "cannot save " + file);
						part.delete();
					}
				} catch (IOException e) {
					Log.e(TAG, "download failed: " + url, e);
					part.delete();
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		};
		thread.start();
		return thread;
	}
}
