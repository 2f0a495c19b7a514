package com.dalrator.sdk.ui.module.miaomu;

import android.content.Context;
import android.location.Location;

import com.dalrator.sdk.engine.SpotLiveEngine;
import com.dalrator.sdk.engine.levelhandler.AyTransaction;
import com.dalrator.sdk.tools.AyLog;
import com.dalrator.sdk.tools.merchants.Merchants;
import com.dalrator.sdk.ui.module.base.SpotliveModule;
import com.dalrator.sdk.ui.module.task.BaseTask;
import com.dalrator.sdk.ui.view.RefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The merchants nearest the device, nearest first; a tap opens one's details. Its listeners are
 * the classes MM_Merchants_NearBy$1 and $5, so this class has no anonymous class of its own.
 */
public class MM_Merchants_NearBy extends SpotliveModule implements RefreshListView.OnRefreshListener {
	RefreshListView listView;
	List<Merchants> showMerchantsList = new ArrayList<Merchants>();
	MMMerchantAdapter mmMerchantAdapter;

	public MM_Merchants_NearBy(Context context) {
		super(context);
	}

	@Override
	public void setAndStart(AyTransaction transaction) {
		this.transaction = transaction;
		listView = new RefreshListView(context);
		mmMerchantAdapter = new MMMerchantAdapter(context);
		listView.setAdapter(mmMerchantAdapter);
		listView.setOnItemClickListener(new MM_Merchants_NearBy$1(this));
		listView.setOnRefreshListener(this);
		currentLayout.addView(listView, params);
		onRefresh();
	}

	/** Asks the server for the merchants near the device's last known position. */
	@Override
	public void onRefresh() {
		listView.setRefreshing(true);
		Location location = SpotLiveEngine.instance.readLastKnownLocation();
		BaseTask task = new BaseTask(context, "/merchants/nearby?latitude=" + location.getLatitude()
				+ "&longitude=" + location.getLongitude());
		task.setResponseListener(new MM_Merchants_NearBy$5(this));
		task.execute();
	}

	void notifyMerchants(String body) {
		showMerchantsList.clear();
		try {
			JSONArray merchants = new JSONArray(body);
			for (int i = 0; i < merchants.length(); i++) {
				showMerchantsList.add(new Merchants(merchants.getJSONObject(i)));
			}
		} catch (JSONException e) {
			AyLog.d("附近商家", "bad answer => " + body);
		}
		mmMerchantAdapter.setItems(showMerchantsList);
		mmMerchantAdapter.notifyDataSetChanged();
		afterOperationList();
	}

	void afterOperationList() {
		listView.setRefreshing(false);
	}

	public void clearChildMemery() {
		super.clearChildMemery();
		allViewsInLayout.add(listView);
	}
}
