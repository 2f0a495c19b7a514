/*
 * Shares one item to QQ friends or to Qzone through the Tencent SDK. The constructor uses
 * share_where to pick the display name and icon that getAyTitle and getBitmap return to the share
 * menu. showSendUi looks up the item and turns its description into plain text. It writes the app
 * logo to a PNG file, packs everything into a Bundle and calls shareToQzone or shareToQQ. The
 * Tencent callbacks land in BaseUiListener, which reports back through the afterShareInterface
 * held by DalratorShare.
 */
package com.dalrator.sdk.tools.ayshare.Items;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;

import com.dalrator.sdk.engine.CurrentApp;
import com.dalrator.sdk.engine.MousekeTools;
import com.dalrator.sdk.engine.ResourceIds;
import com.dalrator.sdk.engine.SpotLiveEngine;
import com.dalrator.sdk.helpers.PostImageState;
import com.dalrator.sdk.ormdb.entities.CoreData.Item;
import com.dalrator.sdk.ormdb.entities.CoreData.VarSetting;
import com.dalrator.sdk.settings.DalratorConfSetting;
import com.dalrator.sdk.tools.AyLog;
import com.dalrator.sdk.tools.ayshare.interfaces.AyShareItemFunctionInterface;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class AyQQ extends DalratorShare implements AyShareItemFunctionInterface {
	private String name;
	/**
	 * Selects the share target: share_kongjian (0) is Qzone and share_haoyou (1) is a QQ friend;
	 * the constructor overwrites this default.
	 */
	private int share_where = 1;
	public final static int share_kongjian = 0;
	public final static int share_haoyou = 1;
	Tencent mTencent;
	private Bitmap bm;

	public AyQQ(Context app, int share_where, Tencent mTencent) {
		super();
		this.share_where = share_where;
		this.mTencent = mTencent;
		// Any other value matches no case, so name and bm stay null and the switch in showSendUi
		// sends nothing.
		switch (share_where) {
		case share_kongjian:
			name = "QQ空间";
			bm = DalratorConfSetting.readlLocalBitMap(app,
					ResourceIds.get("R.drawable.logo_qzone"));
			break;
		case share_haoyou:
			name = "QQ好友";
			bm = DalratorConfSetting.readlLocalBitMap(app,
					ResourceIds.get("R.drawable.logo_qq"));
			break;
		}
	}

	@Override
	public void showSendUi(Context app, Long itemId, Long parentId) {
		Item model = MousekeTools.getItemFromItemId(itemId, parentId);
		getGuodutuUrl();
		String item_title = "";
		String item_description = "";
		if (null != model) {
			item_title = model.getTitle();
			// The <p> and </p> tags are stripped before Html.fromHtml so paragraphs do not turn
			// into line breaks in the summary; String.valueOf then drops any styling.
			item_description = String.valueOf(Html.fromHtml(model
					.getDescription().replaceAll("<p>", "").replaceAll("</p>",
							"")));

			PostImageState pis = MousekeTools.getImagePis(
					model.getItemId() + "", "0",
					DalratorConfSetting.backGroundImageSize, "explorer", "0_0");
			MousekeTools.makeImageUrl(null, model.getTime(), pis);
		} else if (CurrentApp.currentAppIsWuliushijie()) {
			item_title = "物流世界";
			item_description = "物流世界，车主，货主，物流公司信息共享并支付平台! 体验好，定位准，有保障。";
		}
		String title = item_title;
		String summary = item_description;
		String targetUrl = "http://share.example/zapp/app";
		// This is null when the logo could not be written, so a share can go out without an image.
		String imageUrl = saveLogo2Local(app);
		switch (share_where) {
		case share_kongjian:
			// Qzone takes a list of image URLs; the list stays empty when saving the logo failed.
			ArrayList<String> imageUrls = new ArrayList<String>();
			if (null != imageUrl) {
				imageUrls.add(imageUrl);
			}
			final Bundle params = new Bundle();
			params.putInt("req_type", 1);
			params.putString("title", title);
			params.putString("summary", summary);
			params.putString("targetUrl", targetUrl);
			params.putStringArrayList("imageUrl", imageUrls);
			// The cast requires app to be an Activity; any other Context throws ClassCastException
			// before the SDK is reached.
			mTencent.shareToQzone((Activity) app, params, new BaseUiListener());
			break;
		case share_haoyou:
			final Bundle params2 = new Bundle();
			params2.putInt("req_type", 1);
			params2.putString("title", title);
			params2.putString("summary", summary);
			params2.putString("targetUrl", targetUrl);
			// A QQ friend share takes one local file path rather than a list, and that path may be
			// null.
			params2.putString("imageLocalUrl", imageUrl);
			params2.putString("appName", app.getResources().getString(ResourceIds.get("R.string.weibizhi_app_name")));
			mTencent.shareToQQ((Activity) app, params2, new BaseUiListener());
			break;
		}
	}

	@Override
	public Bitmap getBitmap() {
		return bm;
	}

	@Override
	public String getAyTitle() {
		return name;
	}

	/**
	 * Builds the image URL from the app id and the stored modify_time value, falling back to "0"
	 * when that setting is absent.
	 */
	private String getGuodutuUrl() {
		String url = null;
		PostImageState pis = MousekeTools.getImagePis(SpotLiveEngine.AppId + "",
				"0", DalratorConfSetting.backGroundImageSize, "transitionicon",
				"0_0");
		VarSetting modify_time = MousekeTools.getAppSettingHandler()
				.readSingleSettingWithKey("modify_time_Name",
						"modify_time_Domain");
		String modify_time_string = modify_time != null ? modify_time.getValue()
				: "0";
		url = MousekeTools.makeImageUrl(null, modify_time_string, pis);
		MousekeTools.getAppSettingHandler()
				.readSingleSettingWithKey("first_in_Name",
						"first_in_Domain");

		return url;
	}

	// Writes the app logo to the sd card so QQ can use it as the share image.
	private String saveLogo2Local(Context app) {
		Bitmap qqlogoBM = BitmapFactory.decodeResource(app.getResources(),
				ResourceIds.get("R.drawable.weibizhi_app_logo"));
		// The path is fixed, so every share overwrites the same share2qq.png file.
		String imgpath = "/sdcard/Images/";
		new File(imgpath).mkdirs();
		String logoPath = imgpath + "share2qq";
		logoPath += ".png";

		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(logoPath);
			// PNG is lossless, so Android ignores the quality of 5; a false return means nothing
			// usable was written, and the path is nulled.
			if (!qqlogoBM.compress(Bitmap.CompressFormat.PNG, 5, fos)) {
				logoPath = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			// No logo was written, so QQ gets no image rather than the path of a missing file.
			logoPath = null;
		} finally {
			// Flush and close sit in separate try blocks, so a failed flush still lets the stream
			// be closed.
			if (fos != null) {
				try {
					fos.flush();
				} catch (IOException e) {
					e.printStackTrace();
				}
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return logoPath;
	}

	static Long itemId;
	static Long parentId;

	/**
	 * All three callbacks call afterShareInterface.onSuccess when it is set. The follow-up
	 * therefore runs the same way whether the share completed, was cancelled or failed.
	 */
	private class BaseUiListener implements IUiListener {
		@Override
		public void onComplete(Object response) {
			AyLog.d("QQ分享", response.toString());
			if (null != afterShareInterface){
				afterShareInterface.onSuccess();
			}
		}

		@Override
		public void onCancel() {
			if (null != afterShareInterface){
				afterShareInterface.onSuccess();
			}
		}

		@Override
		public void onError(UiError e) {
			AyLog.d("QQ分享", "error => " + e.errorMessage);
			if (null != afterShareInterface){
				afterShareInterface.onSuccess();
			}
		}
	}
}
