/*
 * Runs GET and POST requests on a shared cached thread pool and reads the whole response body as
 * UTF-8. The outcome is posted to the main thread, where the callback gets onResponse with the
 * text or onError with NET_ERROR. POST sends RequestParams as a form-encoded body.
 */
package com.alsavo.http;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.RequestCallBack;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * HTTP on a worker thread; the callback runs on the main thread.
 */
public class DDHttp {
	private static final ExecutorService worker = Executors.newCachedThreadPool();
	private static final Handler main = new Handler(Looper.getMainLooper());

	public static void GET(String url, RequestCallBack<String> cb) {
		request(url, null, cb);
	}

	public static void POST(String url, RequestParams params, RequestCallBack<String> cb) {
		// params must not be null; its toString supplies the encoded form body.
		request(url, params.toString(), cb);
	}

	private static void request(final String url, final String body, final RequestCallBack<String> cb) {
		worker.execute(new Runnable() {
			@Override
			public void run() {
				String result = null;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(10000);
					// A null body marks a GET. Only a POST opens the output stream, and
					// setDoOutput makes HttpURLConnection send POST.
					if (body != null) {
						conn.setDoOutput(true);
						conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
						OutputStream out = conn.getOutputStream();
						out.write(body.getBytes("UTF-8"));
						out.close();
					}
					InputStream in = conn.getInputStream();
					ByteArrayOutputStream data = new ByteArrayOutputStream();
					byte[] buf = new byte[4096];
					// read returns -1 at the end of the stream; with a 4096-byte buffer it never
					// returns 0 before then.
					for (int n; (n = in.read(buf)) > 0;) {
						data.write(buf, 0, n);
					}
					in.close();
					result = data.toString("UTF-8");
				} catch (Exception e) {
					// Any failure, including an HTTP error status that makes getInputStream throw,
					// is reported as NET_ERROR.
					result = null;
				}
				final String response = result;
				main.post(new Runnable() {
					@Override
					public void run() {
						if (response == null) {
							cb.onError(NetCode.NET_ERROR);
						} else {
							cb.onResponse(response);
						}
					}
				});
			}
		});
	}
}
