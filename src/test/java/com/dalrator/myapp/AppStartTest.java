/*
 * Robolectric checks that starting the application sets up the engine and its database, and that
 * the root activity opens the About tab with its text and logo by default. It also checks that the
 * CurrentApp checks follow SpotLiveEngine.SecretKey.
 */
package com.dalrator.myapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.dalrator.AppHarness.find;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;

import com.dalrator.apps.weibizhi.WeibizhiConfig;
import com.dalrator.sdk.engine.CurrentApp;
import com.dalrator.sdk.engine.ResourceIds;
import com.dalrator.sdk.engine.SpotLiveEngine;
import com.dalrator.sdk.ui.stage.SpotliveTabBarRootActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void appStartsAndFinishesItsActivities() {
		// Robolectric creates the application class named in the manifest, so these lines check
		// its type and that its startup set the key, the resource table and the database.
		assertTrue(RuntimeEnvironment.getApplication() instanceof CrashApplication);
		assertEquals(WeibizhiConfig.DefaultSecretKey, SpotLiveEngine.SecretKey);
		assertTrue(ResourceIds.size() > 0);
		assertTrue(SpotLiveEngine.db.isOpen());
		SpotliveTabBarRootActivity activity = Robolectric.buildActivity(SpotliveTabBarRootActivity.class).setup().get();
		assertFalse(activity.isFinishing());
		// finishActivities has to reach the activity, which registered itself with the application
		// in onCreate.
		CrashApplication.getInstance().finishActivities();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aboutTabShowsTheDefaultBranch() {
		SpotliveTabBarRootActivity activity = Robolectric.buildActivity(SpotliveTabBarRootActivity.class).setup().get();
		// Ids are looked up by name through ResourceIds, not through R constants.
		assertNotNull(activity.findViewById(ResourceIds.get("R.id.txt_about")));
		assertEquals("关于我们", find(activity, "关于我们").getText().toString());
		assertEquals("Compilation Amberwood V2.2.8\nCopyright 2013 Vendor Inc. USA\nAll right reserved - info@vendor.example.",
				((TextView) activity.findViewById(ResourceIds.get("R.id.txt_about"))).getText().toString());
		ImageView logo = (ImageView) activity.findViewById(ResourceIds.get("R.id.current_app_logo"));
		assertEquals(ResourceIds.get("R.drawable.app_logo"), shadowOf(logo.getDrawable()).getCreatedFromResId());
		// The default branch has no 分享 button; ShareTest finds it once a different secret key is
		// set.
		assertEquals(null, find(activity, "分享"));
	}

	@Test
	public void currentAppFollowsTheSecretKey() {
		// The checks read SpotLiveEngine.SecretKey when called, so assigning the key switches
		// their answers without restarting anything.
		SpotLiveEngine.SecretKey = WeibizhiConfig.wuliushijieSijiSecretKey;
		assertTrue(CurrentApp.currentAppIsWuliushijie());
		assertFalse(CurrentApp.currentAppIsShunfengche());
		SpotLiveEngine.SecretKey = WeibizhiConfig.shunfengcheSecretKey;
		assertTrue(CurrentApp.currentAppIsShunfengche());
		assertFalse(CurrentApp.currentAppIsWuliushijie());
		assertFalse(CurrentApp.currentAppIsGuojiaxincailiao());
	}
}
