/*
 * Tests the device information and its registration. getGmail takes the first account whose name
 * is an email address and otherwise falls back to a placeholder. Registration is sent only once
 * SpotLiveEngine.registration_id is set, json_queue is empty afterwards, and sending again does
 * not add a second registration. The @After stops any server a test started.
 */
package com.dalrator.sdk.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.database.DatabaseUtils;

import com.dalrator.AppHarness;
import com.dalrator.apps.weibizhi.WeibizhiConfig;
import com.dalrator.sdk.engine.SpotLiveEngine;

import mobserver.MobServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DalratorClientDeviceTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private MobServer server;

	@After
	public void tearDown() {
		if (server != null) {
			server.stop();
		}
	}

	@Test
	public void deviceInformationTakesTheFirstEmailAccount() {
		// An account whose name is not an address comes first, so the test shows it is skipped; of
		// the two addresses, the earlier one wins.
		shadowOf(AccountManager.get(app)).addAccount(new Account("微信", "com.tencent.mm"));
		shadowOf(AccountManager.get(app)).addAccount(new Account("someone@example.com", "com.google"));
		shadowOf(AccountManager.get(app)).addAccount(new Account("other@example.com", "com.android.email"));
		assertEquals("someone@example.com", DalratorClientDevice.getDeviceInformation(app).getGmail());
	}

	@Test
	public void anInvalidAddressAfterOtherAccountsLeavesThePlaceholder() {
		shadowOf(AccountManager.get(app)).addAccount(new Account("微信", "com.tencent.mm"));
		shadowOf(AccountManager.get(app)).addAccount(new Account("not an address", "com.google"));
		// 用户未绑定邮箱 is the placeholder kept when no account name is a valid address.
		assertEquals("用户未绑定邮箱", DalratorClientDevice.getDeviceInformation(app).getGmail());
	}

	@Test
	public void registrationReachesTheServerOnceThereIsAnId() throws Exception {
		server = AppHarness.startServer();
		DalratorClientDevice.sendDeviceInformationToServer(app, SpotLiveEngine.deviceInformation);
		// With no id, nothing is sent or left queued; the short sleep gives a background send time
		// to show up if one happened.
		Thread.sleep(200);
		assertEquals(0, queued());
		assertTrue(server.registrations.isEmpty());

		SpotLiveEngine.registration_id = "rid-42";
		DalratorClientDevice.sendDeviceInformationToServer(app, SpotLiveEngine.deviceInformation);
		// Waits until the queue is empty and the server holds exactly one registration, idling the
		// main looper so posted answers run.
		AppHarness.waitFor(() -> queued() == 0 && server.registrations.size() == 1);
		// The stored value is the JSON the app sent, with the id, the app key, the package name
		// and type 1.
		JSONObject json = new JSONObject(server.registrations.values().iterator().next());
		assertEquals("rid-42", json.getString("registration_id"));
		assertEquals(WeibizhiConfig.DefaultSecretKey, json.getString("zappKey"));
		assertEquals(WeibizhiConfig.DALRATOR_PACKAGE_NAME, json.getString("bundleId"));
		assertEquals("1", json.getString("type"));

		// A repeat send with the same id still leaves one stored registration.
		DalratorClientDevice.sendDeviceInformationToServer(app, SpotLiveEngine.deviceInformation);
		AppHarness.waitFor(() -> queued() == 0);
		assertEquals(1, server.registrations.size());
	}

	/**
	 * Number of rows in the json_queue table of the engine's database.
	 */
	private static long queued() {
		return DatabaseUtils.queryNumEntries(SpotLiveEngine.db, "json_queue");
	}
}
