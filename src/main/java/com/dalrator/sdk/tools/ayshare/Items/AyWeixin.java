/*
 * Sends a webpage share to a WeChat friend chat or to Moments. The constructor picks the name and
 * icon from share_where and creates the IWXAPI with the configured app id. showSendUi builds a
 * WXWebpageObject and attaches a thumbnail from the item's cached bitmap, compressed by
 * bmpToByteArray. It sets title and description per target, then calls sendReq with the matching
 * scene.
 */
package com.dalrator.sdk.tools.ayshare.Items;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;

import com.dalrator.apps.weibizhi.WeibizhiConfig;
import com.dalrator.sdk.engine.CurrentApp;
import com.dalrator.sdk.engine.MousekeTools;
import com.dalrator.sdk.engine.ResourceIds;
import com.dalrator.sdk.ormdb.entities.CoreData.Item;
import com.dalrator.sdk.settings.DalratorConfSetting;
import com.dalrator.sdk.tools.ayshare.interfaces.AyShareItemFunctionInterface;
import com.dalrator.sdk.tools.imagecache.SpotliveBitmap;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.io.ByteArrayOutputStream;

public class AyWeixin extends DalratorShare implements AyShareItemFunctionInterface {
	private String name;
	private IWXAPI api;
	private int share_where = 1;
	public final static int share_pengyouquan = 0;
	public final static int share_haoyou = 1;
	private Bitmap bm;

	public AyWeixin(Context app, int share_where) {
		super();
		this.share_where = share_where;
		switch (share_where) {
		case share_pengyouquan:
			name = "微信朋友圈";
			bm = DalratorConfSetting.readlLocalBitMap(app,
					ResourceIds.get("R.drawable.logo_wechatmoments"));
			break;
		case share_haoyou:
			name = "微信好友";
			bm = DalratorConfSetting.readlLocalBitMap(app,
					ResourceIds.get("R.drawable.logo_wechat"));
			break;
		}
		api = WXAPIFactory.createWXAPI(app, WeibizhiConfig.Weixin_App_Id);
	}

	@Override
	public void showSendUi(Context app, Long itemId, Long parentId) {
		Item model = MousekeTools.getItemFromItemId(itemId, parentId);

		WXWebpageObject webPage = new WXWebpageObject();
		webPage.webpageUrl = "http://share.example/zapp/app";
		WXMediaMessage msg = new WXMediaMessage(webPage);

		// This replaces the menu icon held in bm. Afterwards getBitmap returns the item's cached
		// image, or null when the cache has none.
		bm =  SpotliveBitmap.webImageCache.getBitmapWithItemId(itemId);
		if (null != bm) {
			msg.thumbData = bmpToByteArray(bm, false);
		}

		switch (share_where) {
		case share_pengyouquan:
			// For Moments only a title is set: the item title, plus the subtitle on a second line
			// when both are non-blank. A blank item title leaves the title empty.
			StringBuffer desc = new StringBuffer();
			if (null != model) {
				String item_title = model.getTitle();
				if (item_title.trim().length() != 0) {
					desc.append(item_title);
					String item_sub_title = model.getSubtitle();
					if (item_sub_title.trim().length() != 0) {
						desc.append("\n" + item_sub_title);
					}
				}
				msg.title = desc.toString();
			} else if (CurrentApp.currentAppIsWuliushijie()) {
				msg.title = "物流世界，车主，货主，物流公司信息共享并支付平台! 体验好，定位准，有保障。";
			}
			break;
		case share_haoyou:
			if (null != model) {
				// A friend chat gets a separate title and description, with the description
				// stripped of <p> tags and HTML just as in the QQ share.
				msg.title = model.getTitle();
				msg.description = String.valueOf(Html.fromHtml(model
						.getDescription().replaceAll("<p>", "")
						.replaceAll("</p>", "")));
			} else if (CurrentApp.currentAppIsWuliushijie()) {
				msg.title = "物流世界";
				msg.description = "物流世界，车主，货主，物流公司信息共享并支付平台! 体验好，定位准，有保障。";
			}
			break;
		}

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The transaction id is "webpage" followed by the current millisecond count, so requests
		// made at different milliseconds get distinct ids.
		req.transaction = buildTransaction("webpage");
		req.message = msg;

		// Any other share_where leaves scene at the request's default value.
		switch (share_where) {
		case share_pengyouquan:
			req.scene = SendMessageToWX.Req.WXSceneTimeline;
			break;
		case share_haoyou:
			req.scene = SendMessageToWX.Req.WXSceneSession;
			break;
		}
		api.sendReq(req);
	}

	public static byte[] bmpToByteArray(final Bitmap bmp,
			final boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// size is the uncompressed pixel byte count, and quality scales with how far it exceeds 32
		// KB. A 200x200 ARGB_8888 bitmap has 800-byte rows, so size is 160000, the ratio is 0.2048
		// and quality becomes 20. A 1000x1000 bitmap gives 4000000, a ratio of about 0.008 and
		// quality 0, which the floor below raises to 10. The compressed output is never measured.
		int size = bmp.getRowBytes() * bmp.getHeight();
		int maxSize = 32 * 1024;
		double sizeRatio = ((double) maxSize / size);
		int quality = (int) (Math.min(sizeRatio, 1) * 100);
		// JPEG quality never drops below 10, nor exceeds 100 for an image already under maxSize.
		if (quality < 10) {
			quality = 10;
		}
		bmp.compress(Bitmap.CompressFormat.JPEG, quality, output);
		// showSendUi passes false because the bitmap stays referenced in bm and must not be
		// recycled.
		if (needRecycle) {
			bmp.recycle();
		}

		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	private String buildTransaction(String type) {
		// A null type gives only the timestamp.
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	static Long itemId;
	static Long parentId;

	@Override
	public Bitmap getBitmap() {
		return bm;
	}

	@Override
	public String getAyTitle() {
		return name;
	}
}
