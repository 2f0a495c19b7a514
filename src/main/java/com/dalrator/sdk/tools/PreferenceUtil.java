/*
 * Wraps one private SharedPreferences file held in a static field that init sets;
 * AppBootstrap.init calls it. Reads fall back to defValue, and commitString writes synchronously
 * before it returns.
 */
package com.dalrator.sdk.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's SharedPreferences; init must run before the other calls.
 */
public class PreferenceUtil {
	private static SharedPreferences preferences;

	public static void init(Context context) {
		preferences = context.getSharedPreferences("dalrator_preferences", Context.MODE_PRIVATE);
	}

	public static String getString(String key, String defValue) {
		return preferences.getString(key, defValue);
	}

	public static void commitString(String key, String value) {
		preferences.edit().putString(key, value).commit();
	}
}
