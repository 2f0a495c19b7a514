package com.dalrator.sdk.tools.ayshare.interfaces;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * A share target: its menu icon and label, and the send of an item.
 */
public interface AyShareItemFunctionInterface {
	void showSendUi(Context app, Long itemId, Long parentId);

	Bitmap getBitmap();

	String getAyTitle();
}
