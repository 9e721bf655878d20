package com.app.util.tools;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * Form POSTs to the server. The callers run on the UI thread, so the request itself runs on a
 * worker thread and the caller waits for its reply.
 */
public class HttpUtil {

	private static final String CHARSET = "UTF-8";
	private static final int TIMEOUT = 10000;

	/**
	 * Posts params as a UTF-8 form to url and returns the reply body.
	 * 
	 * @throws Exception when the server cannot be reached or replies with a status other than 2xx
	 */
	public static String postRequest1(String url, Map<String, String> params)
			throws Exception {
		return post(url, params);
	}

	/**
	 * Same request as postRequest1.
	 */
	public static String postRequest(String url, Map<String, String> params)
			throws Exception {
		return post(url, params);
	}

	private static String post(final String url, final Map<String, String> params)
			throws Exception {
		FutureTask<String> task = new FutureTask<String>(new Callable<String>() {
			@Override
			public String call() throws Exception {
				return send(url, params);
			}
		});
		new Thread(task).start();
		try {
			return task.get();
		} catch (ExecutionException e) {
			Throwable cause = e.getCause();
			if (cause instanceof Exception) {
				throw (Exception) cause;
			}
			throw e;
		}
	}

	private static String send(String url, Map<String, String> params)
			throws IOException {
		byte[] body = encode(params).getBytes(CHARSET);
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded; charset=" + CHARSET);
			conn.setFixedLengthStreamingMode(body.length);
			OutputStream out = conn.getOutputStream();
			try {
				out.write(body);
			} finally {
				out.close();
			}
			int code = conn.getResponseCode();
			if (code < 200 || code >= 300) {
				throw new IOException("HTTP " + code + " from " + url);
			}
			return read(conn.getInputStream());
		} finally {
			conn.disconnect();
		}
	}

	/**
	 * key1=value1&key2=value2, each part URL-encoded in UTF-8. A null value is sent empty.
	 */
	private static String encode(Map<String, String> params) throws IOException {
		StringBuilder sb = new StringBuilder();
		if (params != null) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				String value = entry.getValue() == null ? "" : entry.getValue();
				sb.append(URLEncoder.encode(entry.getKey(), CHARSET)).append('=')
						.append(URLEncoder.encode(value, CHARSET));
			}
		}
		return sb.toString();
	}

	static String read(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			copy(in, bytes);
			return bytes.toString(CHARSET);
		} finally {
			in.close();
		}
	}

	/** Copies what is left of in to out; closes neither. */
	public static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
	}
}
