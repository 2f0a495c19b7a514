/*
 * Creates the engine and fills its static app key, app id, empty registration id and device
 * information; it also readies PreferenceUtil and the cookie sync manager. init must run before
 * anything reads those statics, such as the web view headers. getInstance keeps one bootstrap,
 * created lazily.
 */
package com.dalrator.myapp;

import android.app.Application;
import android.webkit.CookieSyncManager;

import com.dalrator.apps.weibizhi.WeibizhiConfig;
import com.dalrator.sdk.adapter.DalratorClientDevice;
import com.dalrator.sdk.engine.SpotLiveEngine;
import com.dalrator.sdk.tools.PreferenceUtil;

/**
 * Sets the engine going when the application is created.
 */
public class AppBootstrap {
	private static AppBootstrap instance;

	public static AppBootstrap getInstance() {
		if (null == instance) {
			instance = new AppBootstrap();
		}
		return instance;
	}

	public void init(Application app) {
		SpotLiveEngine.instance = new SpotLiveEngine(app);
		SpotLiveEngine.SecretKey = WeibizhiConfig.DefaultSecretKey;
		SpotLiveEngine.AppId = WeibizhiConfig.DefaultAppID;
		SpotLiveEngine.registration_id = "";
		PreferenceUtil.init(app);
		// the web pages sync their cookies through it
		CookieSyncManager.createInstance(app);
		// Done last, after the engine, preferences and cookie manager are ready.
		SpotLiveEngine.deviceInformation = DalratorClientDevice.getDeviceInformation(app);
	}
}
