package com.dalrator.sdk.ui.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * "加载中..." with a spinner while a page loads.
 */
public class CustomProgressDialog extends ProgressDialog {
	public CustomProgressDialog(Context context, int theme) {
		super(context, theme);
		setMessage("加载中...");
	}
}
