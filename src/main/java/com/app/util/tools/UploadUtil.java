/*
 * Sends form fields and files as one multipart/form-data POST body and returns the reply text.
 * uploadFile writes each param part, then each file part streamed through HttpUtil.copy, then the
 * closing boundary. It reads the status code only after the body stream is closed. An IOException
 * or a non-2xx status is logged and returns null, and the finally block disconnects any opened
 * connection.
 */
package com.app.util.tools;

import android.content.Context;
import android.util.Log;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Uploads files with form fields as one multipart/form-data POST. uploadFile blocks, so it is
 * called from a worker thread.
 */
public class UploadUtil {

	private static final String TAG = "UploadUtil";
	private static final String CHARSET = "UTF-8";
	private static final String LINE_END = "\r\n";
	private static final String PREFIX = "--";
	private static final int TIMEOUT = 10000;

	private static UploadUtil uploadUtil;

	private UploadUtil() {
	}

	public static synchronized UploadUtil getInstance() {
		if (uploadUtil == null) {
			uploadUtil = new UploadUtil();
		}
		return uploadUtil;
	}

	/**
	 * Posts params as form fields and every file under the field name fileKey.
	 * 
	 * @return the reply body, or null when the upload failed
	 */
	public String uploadFile(Context context, List<File> files, String fileKey,
			String url, Map<String, String> params) {
		// A random UUID is the boundary, so it is unlikely to appear inside field values or file
		// bytes.
		String boundary = UUID.randomUUID().toString();
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			// Chunked streaming sends the body without buffering it whole or knowing its length
			// first, and 0 selects the default chunk size.
			conn.setChunkedStreamingMode(0);
			conn.setRequestProperty("Content-Type",
					"multipart/form-data; boundary=" + boundary);
			DataOutputStream out = new DataOutputStream(conn.getOutputStream());
			try {
				if (params != null) {
					for (Map.Entry<String, String> entry : params.entrySet()) {
						String value = entry.getValue() == null ? "" : entry.getValue();
						// Each field part is --boundary, a Content-Disposition line naming the
						// field, a blank line, then the value, and a null value is sent empty.
						out.write((PREFIX + boundary + LINE_END
								+ "Content-Disposition: form-data; name=\"" + entry.getKey() + "\""
								+ LINE_END + LINE_END + value + LINE_END).getBytes(CHARSET));
					}
				}
				for (File file : files) {
					out.write((PREFIX + boundary + LINE_END
							+ "Content-Disposition: form-data; name=\"" + fileKey
							+ "\"; filename=\"" + file.getName() + "\"" + LINE_END
							+ "Content-Type: application/octet-stream" + LINE_END + LINE_END)
							.getBytes(CHARSET));
					InputStream in = new FileInputStream(file);
					try {
						HttpUtil.copy(in, out);
					} finally {
						in.close();
					}
					// This CRLF ends the file part before the next boundary line.
					out.write(LINE_END.getBytes(CHARSET));
				}
				// The closing delimiter is the boundary wrapped in dashes, as in --<uuid>--, and
				// the server needs it to know the body has ended.
				out.write((PREFIX + boundary + PREFIX + LINE_END).getBytes(CHARSET));
			} finally {
				out.close();
			}
			int code = conn.getResponseCode();
			if (code < 200 || code >= 300) {
				Log.e(TAG, "HTTP " + code + " from " + url);
				return null;
			}
			return HttpUtil.read(conn.getInputStream());
		} catch (IOException e) {
			Log.e(TAG, "upload failed: " + url, e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
