package com.dalrator.sdk.ui.module.miaomu;

import com.dalrator.sdk.ui.module.task.BaseTask;

class MM_Merchants_NearBy$5 implements BaseTask.ResponseListener {
	final MM_Merchants_NearBy this$0;

	MM_Merchants_NearBy$5(final MM_Merchants_NearBy nearBy) {
		this.this$0 = nearBy;
	}

	public void onSuccess(final String reponseBody) {
		this$0.notifyMerchants(reponseBody);
	}

	public void onFailed(final String errMsg) {
		// Push an empty list to the adapter so merchants from an earlier load are not left on
		// screen after a failure.
		this$0.showMerchantsList.clear();
		this$0.mmMerchantAdapter.setItems(this$0.showMerchantsList);
		this$0.mmMerchantAdapter.notifyDataSetChanged();
		this$0.afterOperationList();

	}

}
