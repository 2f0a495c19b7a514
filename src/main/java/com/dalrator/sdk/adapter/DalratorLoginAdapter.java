package com.dalrator.sdk.adapter;

import com.dalrator.sdk.engine.SpotLiveEngine;

import java.util.HashMap;
import java.util.Map;

public class DalratorLoginAdapter {
	/** The headers that tell the server which app and device load a page. */
	public static Map<String, String> getWebViewHeaders() {
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("zappKey", SpotLiveEngine.SecretKey);
		headers.put("appId", SpotLiveEngine.AppId);
		headers.put("registration_id", SpotLiveEngine.registration_id);
		return headers;
	}
}
