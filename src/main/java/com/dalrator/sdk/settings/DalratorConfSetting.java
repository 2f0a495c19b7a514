package com.dalrator.sdk.settings;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class DalratorConfSetting {
	/** 0 while no map is shown. */
	public static int map_state = 0;
	/** Paths on the server, resolved against AppConfig.MobUrlHttps when the request is made. */
	public static final String CR_bid_products = "/cr/bid_products";
	/** The page that AnotherWebViewModule shows; its caller sets it first. */
	public static String AnotherLink;
	public static final String backGroundImageSize = "640_960";

	public static final String Send_email = "email";
	public static final String Send_registration_id = "registration_id";
	public static final String Send_type = "type";

	public static Bitmap readlLocalBitMap(Context context, int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		return BitmapFactory.decodeStream(context.getResources().openRawResource(resId), null, opt);
	}
}
