package com.dalrator.sdk.ui.module;

import static com.dalrator.AppHarness.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.dalrator.apps.weibizhi.WeibizhiConfig;
import com.dalrator.sdk.engine.MousekeTools;
import com.dalrator.sdk.settings.DalratorConfSetting;
import com.dalrator.sdk.ui.stage.SpotliveTabBarRootActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AnotherWebViewModuleTest {
	private SpotliveTabBarRootActivity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(SpotliveTabBarRootActivity.class).setup().get();
	}

	private AnotherWebViewModule open(String link) {
		DalratorConfSetting.AnotherLink = link;
		MousekeTools.displayNextUi(null, null, MousekeTools.MODULE_WEBVIEW, "", null, null, activity);
		return (AnotherWebViewModule) activity.getCurrentModule();
	}

	@Test
	public void pageLoadsWithTheLoginHeadersUnderAProgressDialog() {
		AnotherWebViewModule.webTitle = "活动详情";
		AnotherWebViewModule web = open("https://www.example.com/event");
		assertEquals("https://www.example.com/event", shadowOf(web.webView).getLastLoadedUrl());
		assertEquals(WeibizhiConfig.DefaultSecretKey, shadowOf(web.webView).getLastAdditionalHttpHeaders().get("zappKey"));
		assertNotNull(find(activity, "活动详情"));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		shadowOf(web.webView).getWebViewClient().onPageFinished(web.webView, web.webUrl);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void aLinkWithoutSchemeGetsHttpAndAShortOneIsNotLoaded() {
		assertEquals("http://example.com/a", shadowOf(open("example.com/a").webView).getLastLoadedUrl());
		assertNull(shadowOf(open("a.cn").webView).getLastLoadedUrl());
		assertNotNull(find(activity, "微必知"));
	}

	@Test
	public void backClearsTheTitleAndReleasesTheWebView() {
		AnotherWebViewModule.webTitle = "活动详情";
		AnotherWebViewModule web = open("https://www.example.com/event");
		activity.onBackPressed();
		assertEquals("", AnotherWebViewModule.webTitle);
		assertTrue(shadowOf(web.webView).wasDestroyCalled());
		assertTrue(activity.getCurrentModule() instanceof AboutDalratorModule);
	}
}
