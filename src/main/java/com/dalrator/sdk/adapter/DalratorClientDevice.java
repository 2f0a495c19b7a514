/*
 * Gathers device details and builds the registration payload sent to the server.
 * getDeviceInformation picks an email address from the device accounts and reads the phone's
 * device ID. sendDeviceInformationToServer does nothing until SpotLiveEngine has a registration
 * ID. After that it builds a JSON object from engine state (last location, stored email,
 * registration ID and key) plus an install UUID kept in preferences. It passes the JSON text
 * through MousekeTools.saveJson with the argument 2, then hands the result to
 * MousekeTools.sendToServer.
 */
package com.dalrator.sdk.adapter;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.dalrator.apps.weibizhi.WeibizhiConfig;
import com.dalrator.sdk.engine.MousekeTools;
import com.dalrator.sdk.engine.SpotLiveEngine;
import com.dalrator.sdk.handler.DeviceInformation;
import com.dalrator.sdk.helpers.EmailAddressIslegal;
import com.dalrator.sdk.settings.DalratorConfSetting;
import com.dalrator.sdk.tools.PreferenceUtil;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本类仅用于获取设备信息,方便与服务器传输数据.
 */
public class DalratorClientDevice {
	public final static String TAG = "DalratorClientDevice";

	/**
	 * @param context
	 * @return 返回该设备相关信息,供其他程序调用
	 */
	public static DeviceInformation getDeviceInformation(Context context) {

		DeviceInformation deviceInformation = new DeviceInformation();
		AccountManager manager = AccountManager.get(context);
		Account[] accounts = manager.getAccounts();
		if (accounts != null) {
			for (Account account : accounts) {
				if (account.type.equals("com.android.email") && account.name != null) {
					String gmail = account.name;
					if (EmailAddressIslegal.isEmail(gmail)) {
						deviceInformation.setGmail(gmail);
					}
					break;
				} else if (account.type.equals("com.google") && account.name != null) {
					String gmail = account.name;
					if (EmailAddressIslegal.isEmail(gmail)) {
						deviceInformation.setGmail(gmail);
					}
					break;
				} else {
					deviceInformation
							.setGmail("用户未绑定邮箱");
				}
			}
		} else {
			deviceInformation.setGmail("用户未绑定邮箱");
		}
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// TelephonyManager.getDeviceId needs the READ_PHONE_STATE permission; without it the call
		// throws SecurityException.
		deviceInformation.setImei(tm.getDeviceId());
		return deviceInformation;
	}

	@SuppressWarnings("static-access")
	private static JSONObject creatRegisterJson(Context context) {
		JSONObject json = new JSONObject();
		// All puts share one try block. A JSONException, which put throws for a NaN or infinite
		// double, skips the remaining puts and returns a partly filled object.
		try {
			// readLastKnownLocation is called once for each coordinate, so the two values come
			// from separate calls.
			json.put("latitude", SpotLiveEngine.instance
					.readLastKnownLocation().getLatitude());
			json.put("longitude", SpotLiveEngine.instance
					.readLastKnownLocation().getLongitude());

			json.put(DalratorConfSetting.Send_email,
					SpotLiveEngine.deviceInformation.getGmail());

			json.put(DalratorConfSetting.Send_registration_id,
					SpotLiveEngine.registration_id);

			json.put("zappKey", SpotLiveEngine.SecretKey);

			json.put("bundleId", WeibizhiConfig.DALRATOR_PACKAGE_NAME);

			// switching, the three empty user fields and type "1" are fixed values, the same for
			// every request.
			json.put("switching", true);

			json.put("air_user_id", "");

			json.put("air_domain", "");

			json.put("userlogin", "");

			String air_bundle_key = getAir_bundle_key(context);

			json.put("air_bundle_key", air_bundle_key);

			json.put(DalratorConfSetting.Send_type, "1");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	private static String getAir_bundle_key(Context context) {

		PreferenceUtil.init(context);
		// The first call finds no stored value, generates a random UUID and commits it. Every
		// later call reads that same UUID back, so the key stays stable for the install until the
		// preferences are cleared.
		String air_bundle_key = PreferenceUtil.getString(
				"air_bundle_key", "");

		if (air_bundle_key == null || "".equals(air_bundle_key)) {
			air_bundle_key = UUID.randomUUID().toString();

			PreferenceUtil.commitString("air_bundle_key",
					air_bundle_key);
		}
		return air_bundle_key;
	}

	/**
	 * 注册后,调用此方法,将获取到的相关信息发送到服务器,注册设备.
	 */
	public static void sendDeviceInformationToServer(Context context,
			DeviceInformation deviceInformation) {

		// A null registration_id would throw NullPointerException here.
		if (SpotLiveEngine.registration_id.length() == 0) {
			return;
		}
		// The deviceInformation parameter is never read. The email in the payload comes from
		// SpotLiveEngine.deviceInformation instead.
		JSONObject json = creatRegisterJson(context);

		MousekeTools.sendToServer(MousekeTools.saveJson(json.toString(), 2));

	}
}
