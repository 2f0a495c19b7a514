/*
 * Robolectric tests of the share items. setUp starts the root activity, inserts item 7 under
 * parent 3 into the items table and clears the static logs in which WXAPIFactory and Tencent
 * record sent requests. The tests read those logs by index to check the scene, title, description
 * and thumbnail of each request, and the listener calls. The last test walks the four targets
 * offered by the About tab's share button.
 */
package com.dalrator.sdk.tools.ayshare.Items;

import static com.dalrator.AppHarness.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.os.Looper;

import com.dalrator.apps.weibizhi.WeibizhiConfig;
import com.dalrator.sdk.engine.SpotLiveEngine;
import com.dalrator.sdk.tools.imagecache.SpotliveBitmap;
import com.dalrator.sdk.ui.stage.SpotliveTabBarRootActivity;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
	private SpotliveTabBarRootActivity activity;
	private int shared;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(SpotliveTabBarRootActivity.class).setup().get();
		ContentValues item = new ContentValues();
		item.put("item_id", 7);
		item.put("parent_id", 3);
		item.put("title", "春季新品");
		item.put("subtitle", "限时优惠");
		item.put("description", "<p>全场八折</p>");
		item.put("time", "1388534400");
		SpotLiveEngine.db.insert("items", null, item);
		// Cleared before each test because the logs are static and the tests index into them from
		// 0.
		WXAPIFactory.sentLog.clear();
		Tencent.sharedLog.clear();
	}

	@Test
	public void weixinSendsTheItemToTheMatchingScene() {
		// a small cached image: its thumbnail is made at full quality
		SpotliveBitmap.webImageCache.putBitmap(7L, Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888));
		// Item 7 goes to the moments scene; the next two calls go to the friend scene, the second
		// with item 8, which is not in the table.
		new AyWeixin(activity, AyWeixin.share_pengyouquan).showSendUi(activity, 7L, 3L);
		new AyWeixin(activity, AyWeixin.share_haoyou).showSendUi(activity, 7L, 3L);
		new AyWeixin(activity, AyWeixin.share_haoyou).showSendUi(activity, 8L, 3L);
		SendMessageToWX.Req moments = WXAPIFactory.sentLog.get(0), friend = WXAPIFactory.sentLog.get(1);
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, moments.scene);
		// The moments title joins title and subtitle with a newline, while the friend message
		// takes the title alone and the description with its HTML tags removed.
		assertEquals("春季新品\n限时优惠", moments.message.title);
		assertNotNull(moments.message.thumbData);
		assertEquals(SendMessageToWX.Req.WXSceneSession, friend.scene);
		assertEquals("春季新品", friend.message.title);
		assertEquals("全场八折", friend.message.description);
		// A missing item still sends a request, only with no title.
		assertNull(WXAPIFactory.sentLog.get(2).message.title);
	}

	@Test
	public void qqSharesTheItemAndTellsTheOutcome() {
		AyQQ qzone = new AyQQ(activity, AyQQ.share_kongjian, Tencent.createInstance(WeibizhiConfig.QQ_App_Id, activity));
		qzone.afterShareInterface = new DalratorShare.AfterShareInterface() {
			@Override
			public void onSuccess() {
				shared++;
			}
		};
		assertEquals("QQ空间", qzone.getAyTitle());
		qzone.showSendUi(activity, 7L, 3L);
		// The pattern checks the qzone request's fields; the target URL may be any non-blank text,
		// and the image is a fixed file path.
		assertTrue(Tencent.sharedLog.get(0), Tencent.sharedLog.get(0).matches(
				"qzone .* title=春季新品 summary=全场八折 targetUrl=\\S+ image=\\[/sdcard/Images/share2qq.png\\]"));
		// no such item: an empty title, which the SDK refuses, and the listener hears that too
		qzone.showSendUi(activity, 8L, 3L);
		// shared counts onSuccess calls, one for each of the two qzone sends.
		assertEquals(2, shared);
		new AyQQ(activity, AyQQ.share_haoyou, Tencent.createInstance(WeibizhiConfig.QQ_App_Id, activity))
				.showSendUi(activity, 7L, null);
		// Index 2 is the third logged request, after the two qzone ones.
		assertTrue(Tencent.sharedLog.get(2).startsWith("qq "));
	}

	@Test
	public void aboutShareButtonOffersTheFourTargets() {
		// This key brings up the 分享 button that the default branch lacks, and showTab(0) rebuilds
		// the About module under it.
		SpotLiveEngine.SecretKey = WeibizhiConfig.wuliushijieHuoZhuSecretKey;
		activity.showTab(0);
		String[] targets = { "微信朋友圈", "微信好友", "QQ空间", "QQ好友" };
		for (String target : targets) {
			// Each round opens a new sheet, picks one target, idles so the fragment transactions
			// run, and then checks that the sheet is gone.
			find(activity, "分享").performClick();
			shadowOf(Looper.getMainLooper()).idle();
			find(activity, target).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertNull(find(activity, target));
		}
		// Two requests per log, one per target; the second WXAPIFactory message, the friend one,
		// is titled 物流世界.
		assertEquals(2, WXAPIFactory.sentLog.size());
		assertEquals("物流世界", WXAPIFactory.sentLog.get(1).message.title);
		assertEquals(2, Tencent.sharedLog.size());
		assertTrue(Tencent.sharedLog.get(1).startsWith("qq "));
	}
}
