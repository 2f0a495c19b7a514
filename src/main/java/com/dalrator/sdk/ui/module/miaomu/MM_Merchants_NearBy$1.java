package com.dalrator.sdk.ui.module.miaomu;

import android.view.View;
import android.widget.AdapterView;

import com.dalrator.sdk.engine.MousekeTools;
import com.dalrator.sdk.engine.SpotLiveEngine;
import com.dalrator.sdk.tools.merchants.Merchants;

class MM_Merchants_NearBy$1 implements AdapterView.OnItemClickListener {
    final /* synthetic */ MM_Merchants_NearBy this$0;
    
    MM_Merchants_NearBy$1(MM_Merchants_NearBy nearBy) {
        this.this$0 = nearBy;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps while the list is refreshing are ignored.
        if (!this.this$0.listView.isRefreshing()) {
            // Header views count toward the adapter position, so subtract them to index
            // showMerchantsList.
            position -= this.this$0.listView.getHeaderViewsCount();
            // The details module reads this static id, so it must be set before displayNextUi.
            MMMerchantsDetailsModule.merchantsId = ((Merchants)this.this$0.showMerchantsList.get(position)).getId();
            MousekeTools.displayNextUi(null, null, 100087, "", null, SpotLiveEngine.userInfo, this.this$0.context);
        }
    }
}
