/*
 * Stand-in for the WeChat open SDK (not served by any package registry). The WeChat app is not on
 * this machine: a request is checked as the SDK checks it (a message, a web page, a thumbnail of
 * at most 32 KB), recorded in sentLog and printed, and sendReq answers whether it went.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class WXAPIFactory {
	/** Every request this stand-in sent. */
	public static final List<SendMessageToWX.Req> sentLog = new ArrayList<SendMessageToWX.Req>();

	public static IWXAPI createWXAPI(Context context, final String appId) {
		return new IWXAPI() {
			@Override
			public boolean sendReq(SendMessageToWX.Req req) {
				WXMediaMessage msg = req.message;
				if (msg == null || msg.mediaObject == null || msg.mediaObject.webpageUrl == null
						|| (msg.thumbData != null && msg.thumbData.length > 32 * 1024)) {
					return false;
				}
				sentLog.add(req);
				System.out.println("WeChat share: appId=" + appId + " scene=" + req.scene + " title=" + msg.title
						+ " description=" + msg.description + " url=" + msg.mediaObject.webpageUrl + " thumb="
						+ (msg.thumbData == null ? 0 : msg.thumbData.length) + " bytes");
				return true;
			}
		};
	}
}
