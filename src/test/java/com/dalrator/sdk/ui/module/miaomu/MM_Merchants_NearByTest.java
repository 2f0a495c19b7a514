package com.dalrator.sdk.ui.module.miaomu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.dalrator.AppHarness;
import com.dalrator.sdk.tools.merchants.Merchants;
import com.dalrator.sdk.ui.stage.SpotliveTabBarRootActivity;

import mobserver.MobServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MM_Merchants_NearByTest {
	private MobServer server;
	private SpotliveTabBarRootActivity activity;
	private MM_Merchants_NearBy nearBy;

	@Before
	public void setUp() throws Exception {
		server = AppHarness.startServer();
		activity = Robolectric.buildActivity(SpotliveTabBarRootActivity.class).setup().get();
		Location hangzhou = new Location(LocationManager.GPS_PROVIDER);
		hangzhou.setLatitude(30.26);
		hangzhou.setLongitude(120.15);
		shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, hangzhou);
		activity.showTab(1);
		nearBy = (MM_Merchants_NearBy) activity.getCurrentModule();
		AppHarness.waitFor(() -> !nearBy.listView.isRefreshing());
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void listsTheNearestMerchantsFirst() {
		assertEquals(8, nearBy.showMerchantsList.size());
		assertEquals("杭州西湖花木", nearBy.showMerchantsList.get(0).getName());
		assertEquals("苏州园林苗木", nearBy.showMerchantsList.get(1).getName());
		assertEquals(9, nearBy.listView.getCount());
	}

	@Test
	public void aTapOpensThatMerchantsDetails() throws Exception {
		Merchants second = nearBy.showMerchantsList.get(1);
		nearBy.listView.performItemClick(null, 2, 0);
		assertEquals(second.getId(), MMMerchantsDetailsModule.merchantsId);
		assertTrue(activity.getCurrentModule() instanceof MMMerchantsDetailsModule);
		AppHarness.waitFor(() -> AppHarness.find(activity, "苏州园林苗木") != null);
		assertTrue(AppHarness.find(activity, "地址: 苏州市姑苏区人民路1000号\n电话: 0512-50000008") != null);
		activity.onBackPressed();
		assertSame(nearBy, activity.getCurrentModule());
		activity.showTab(0);
	}

	@Test
	public void anUnknownMerchantFailsToLoad() throws Exception {
		MMMerchantsDetailsModule.merchantsId = 99;
		com.dalrator.sdk.engine.MousekeTools.displayNextUi(null, null, 100087, "", null, null, activity);
		AppHarness.waitFor(() -> AppHarness.find(activity, "加载失败") != null);
	}

	@Test
	public void aFailedLoadEmptiesTheList() throws Exception {
		server.stop();
		nearBy.onRefresh();
		assertTrue(nearBy.listView.isRefreshing());
		AppHarness.waitFor(() -> !nearBy.listView.isRefreshing());
		assertEquals(0, nearBy.showMerchantsList.size());
		assertEquals(1, nearBy.listView.getCount());
	}
}
