/*
 * Stand-in for the QQ open SDK (not served by any package registry). The QQ app is not on this
 * machine: a share is checked as the SDK checks a link share, recorded in sharedLog and printed,
 * and the outcome is reported to the listener.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class Tencent {
	/** Every share this stand-in was asked for, "qq" or "qzone" with its parameters. */
	public static final List<String> sharedLog = new ArrayList<String>();
	private final String appId;

	private Tencent(String appId) {
		this.appId = appId;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		share("qq", params, listener);
	}

	public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
		share("qzone", params, listener);
	}

	private void share(String target, Bundle params, IUiListener listener) {
		String entry = target + " appId=" + appId + " title=" + params.getString("title") + " summary="
				+ params.getString("summary") + " targetUrl=" + params.getString("targetUrl") + " image="
				+ (target.equals("qq") ? params.getString("imageLocalUrl") : params.getStringArrayList("imageUrl"));
		sharedLog.add(entry);
		System.out.println("QQ share: " + entry);
		String title = params.getString("title");
		if (title == null || title.length() == 0 || params.getString("targetUrl") == null) {
			listener.onError(new UiError(-6, "title and targetUrl are required"));
		} else {
			listener.onComplete("{\"ret\":0}");
		}
	}
}
