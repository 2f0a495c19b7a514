/*
 * Turns BaseTask into a JSON POST whose path and body are set together by setRequestUrl, and
 * adapts the module's one-method listener onto BaseTask's two outcomes.
 */
package com.dalrator.sdk.ui.module.task;

import android.content.Context;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * Posts a JSON body and hands the answer (null when it failed) to a ResponseListener.
 */
public class Task_Body_JsonEntity extends BaseTask {
	private String jsonEntity;

	public Task_Body_JsonEntity(Context context) {
		super(context, null);
	}

	public void setRequestUrl(String requestUrl, String jsonEntity) {
		this.requestUrl = requestUrl;
		this.jsonEntity = jsonEntity;
	}

	/**
	 * Both failure kinds, an HTTP error and an IOException, reach the callback as null; a success
	 * passes the body through, which may itself be empty.
	 */
	public void setResponseListener(final com.dalrator.sdk.ui.module.ResponseListener listener) {
		setResponseListener(new ResponseListener() {
			@Override
			public void onSuccess(String reponseBody) {
				listener.responseCallBack(reponseBody);
			}

			@Override
			public void onFailed(String errMsg) {
				listener.responseCallBack(null);
			}
		});
	}

	@Override
	protected void writeBody(HttpURLConnection conn) throws IOException {
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
		OutputStream out = conn.getOutputStream();
		// A null entity still sends a POST, only with an empty body.
		if (jsonEntity != null) {
			out.write(jsonEntity.getBytes("UTF-8"));
		}
		out.close();
	}
}
