/*
 * Lists Merchants with one TextView per row, showing name and distance in metres on the first line
 * and address on the second. The list is held by reference, so callers call notifyDataSetChanged
 * after setItems or after changing the list they passed.
 */
package com.dalrator.sdk.ui.module.miaomu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrator.sdk.tools.merchants.Merchants;

import java.util.ArrayList;
import java.util.List;

/**
 * A row a merchant: its name and distance, then its address.
 */
public class MMMerchantAdapter extends BaseAdapter {
	private final Context context;
	private List<Merchants> items = new ArrayList<Merchants>();

	public MMMerchantAdapter(Context context) {
		this.context = context;
	}

	public void setItems(List<Merchants> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the merchant's own id from the server.
		return items.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is cast back to TextView, the only row type this adapter makes.
		TextView row = convertView != null ? (TextView) convertView : new TextView(context);
		row.setPadding(20, 20, 20, 20);
		Merchants merchants = items.get(position);
		// For name "A", distance 120 and address "B" the row reads "A  120米" then "B"; a merchant
		// sent without a distance shows -1米.
		row.setText(merchants.getName() + "  " + merchants.getDistance() + "米\n" + merchants.getAddress());
		return row;
	}
}
