/*
 * Shows a message in an alert whose only button, 确定, just closes it.
 */
package com.dalrator.sdk.ui.view;

import android.app.AlertDialog;
import android.content.Context;

public class AyDialog {
	public static void showSimpleMsgOnlyOk(Context context, String msg) {
		new AlertDialog.Builder(context).setMessage(msg).setPositiveButton("确定", null).show();
	}
}
