/*
 * A mutable holder for one app's listing data, with every field kept as a String, including the
 * enabled flag and the version code.
 */
package com.dalrator.myapp.model;

import android.content.Context;

import com.dalrator.apps.config.AppConfig;

public class AppInfo {
	private String appId;
	private String appName;
	private String iconUrl;
	private String enabled;
	private String packageName;
	private String versionCode;
	
	

	public boolean isEnabled() {
		// Only the exact text "1" counts as enabled. "0", "true" and " 1" all give false. If
		// enabled was never set, equals is called on null and throws NullPointerException.
		return enabled.equals("1");
	}
	/**
	 * Ignores both the context and versionCode, and always returns AppConfig.APP_VERSION, "2.2.8".
	 */
	public String getVersion(Context context){
		return AppConfig.APP_VERSION;
	}
	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setEnabled(String enabled) {
		this.enabled = enabled;
	}

	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}
	public String getPackageName() {
		return packageName;
	}
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	
}
