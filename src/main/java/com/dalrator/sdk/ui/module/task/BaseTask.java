/*
 * Runs one HTTP request on a new background thread and hands the outcome to a ResponseListener on
 * the main looper. Subclasses shape the request by overriding writeBody, which runs after the
 * timeouts are set and before the response code is read, so it can still set the method and write
 * a body. A 200 answer goes to onSuccess with the body text. Any other code goes to onFailed with
 * the error stream's text, and an IOException goes to onFailed with the exception's text.
 */
package com.dalrator.sdk.ui.module.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dalrator.apps.config.AppConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A request to the server, made off the main thread; the answer comes back on it. requestUrl is a
 * path on AppConfig.MobUrlHttps, which is read when the request is made.
 */
public class BaseTask {
	public interface ResponseListener {
		void onSuccess(String reponseBody);

		void onFailed(String errMsg);
	}

	protected final Context context;
	protected String requestUrl;
	/**
	 * Read on the main thread only when the answer is delivered, so a listener set after execute
	 * but before delivery still hears it; with none set, the answer is dropped.
	 */
	private ResponseListener responseListener;

	public BaseTask(Context context, String requestUrl) {
		this.context = context;
		this.requestUrl = requestUrl;
	}

	public void setResponseListener(ResponseListener responseListener) {
		this.responseListener = responseListener;
	}

	/** Sends the request body; a task that sends none stays a GET. */
	protected void writeBody(HttpURLConnection conn) throws IOException {
	}

	public void execute() {
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				String body;
				boolean ok;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(AppConfig.MobUrlHttps + requestUrl).openConnection();
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(20000);
					writeBody(conn);
					int code = conn.getResponseCode();
					// Only 200 counts as success, so codes such as 201 or 204 go to onFailed.
					ok = code == HttpURLConnection.HTTP_OK;
					// getErrorStream can return null when the server sent no error body; read then
					// yields an empty string.
					body = read(ok ? conn.getInputStream() : conn.getErrorStream());
					conn.disconnect();
				} catch (IOException e) {
					ok = false;
					body = e.toString();
				}
				// Copied into final locals so the runnable posted to the main thread can capture
				// them.
				final boolean success = ok;
				final String answer = body;
				main.post(new Runnable() {
					@Override
					public void run() {
						if (responseListener == null) {
							return;
						}
						if (success) {
							responseListener.onSuccess(answer);
						} else {
							responseListener.onFailed(answer);
						}
					}
				});
			}
		}).start();
	}

	private static String read(InputStream in) throws IOException {
		if (in == null) {
			return "";
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		in.close();
		return out.toString("UTF-8");
	}
}
