package com.dalrator.sdk.ui.module.miaomu;

import android.content.Context;
import android.location.Location;
import android.view.View;
import android.widget.AdapterView;

import com.dalrator.sdk.engine.MousekeTools;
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
 * The merchants nearest the device, nearest first; a tap opens one's details.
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
		listView.setOnItemClickListener(new MerchantClickListener(this));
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
		task.setResponseListener(new MerchantsResponseListener(this));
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

	static class MerchantClickListener implements AdapterView.OnItemClickListener {
		final MM_Merchants_NearBy nearBy;

		MerchantClickListener(MM_Merchants_NearBy nearBy) {
			this.nearBy = nearBy;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Taps while the list is refreshing are ignored.
			if (!nearBy.listView.isRefreshing()) {
				// Header views count toward the adapter position, so subtract them to index
				// showMerchantsList.
				position -= nearBy.listView.getHeaderViewsCount();
				// The details module reads this static id, so it must be set before displayNextUi.
				MMMerchantsDetailsModule.merchantsId = nearBy.showMerchantsList.get(position).getId();
				MousekeTools.displayNextUi(null, null, MousekeTools.MODULE_MERCHANTS_DETAILS, "", null, SpotLiveEngine.userInfo, nearBy.context);
			}
		}
	}

	static class MerchantsResponseListener implements BaseTask.ResponseListener {
		final MM_Merchants_NearBy nearBy;

		MerchantsResponseListener(final MM_Merchants_NearBy nearBy) {
			this.nearBy = nearBy;
		}

		public void onSuccess(final String reponseBody) {
			nearBy.notifyMerchants(reponseBody);
		}

		public void onFailed(final String errMsg) {
			// Push an empty list to the adapter so merchants from an earlier load are not left on
			// screen after a failure.
			nearBy.showMerchantsList.clear();
			nearBy.mmMerchantAdapter.setItems(nearBy.showMerchantsList);
			nearBy.mmMerchantAdapter.notifyDataSetChanged();
			nearBy.afterOperationList();

		}

	}
}
