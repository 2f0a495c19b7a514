/*
 * Shows one merchant's address and phone. setAndStart puts a loading text in the layout and
 * requests the merchant whose id is in the static merchantsId. On an answer it sets the title to
 * the merchant's name and fills in the text. The caller must set merchantsId before the module
 * opens, as MM_Merchants_NearBy does. A body that is not a JSON object ends in the same failure
 * text as a failed request.
 */
package com.dalrator.sdk.ui.module.miaomu;

import android.content.Context;
import android.widget.TextView;

import com.dalrator.sdk.engine.levelhandler.AyTransaction;
import com.dalrator.sdk.tools.merchants.Merchants;
import com.dalrator.sdk.ui.module.base.SpotliveModule;
import com.dalrator.sdk.ui.module.task.BaseTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The merchant whose id is merchantsId, loaded from the server.
 */
public class MMMerchantsDetailsModule extends SpotliveModule {
	/**
	 * Static so it reaches the module created by createModule; it keeps its last value until set
	 * again.
	 */
	public static long merchantsId;
	private TextView details;

	public MMMerchantsDetailsModule(Context context) {
		super(context);
	}

	@Override
	public void setAndStart(AyTransaction transaction) {
		this.transaction = transaction;
		setTitle("商家详情");
		details = new TextView(context);
		details.setTextSize(currentTxtSize);
		details.setPadding(20, 20, 20, 20);
		details.setText("正在加载...");
		currentLayout.addView(details, params);
		// The id is put in the path unencoded; as a long it is plain digits.
		BaseTask task = new BaseTask(context, "/merchants/detail?id=" + merchantsId);
		task.setResponseListener(new BaseTask.ResponseListener() {
			@Override
			public void onSuccess(String reponseBody) {
				try {
					Merchants merchants = new Merchants(new JSONObject(reponseBody));
					setTitle(merchants.getName());
					details.setText("地址: " + merchants.getAddress() + "\n电话: " + merchants.getPhone());
				} catch (JSONException e) {
					// Bad JSON is routed through onFailed, so it shows the same failure text.
					onFailed(reponseBody);
				}
			}

			@Override
			public void onFailed(String errMsg) {
				details.setText("加载失败");
			}
		});
		task.execute();
	}

	/**
	 * Adds the details view so ayRecycle releases it along with currentLayout.
	 */
	public void clearChildMemery() {
		super.clearChildMemery();
		allViewsInLayout.add(details);
	}
}
