/*
 * A ListView with a non-selectable text header that shows either a tap-to-refresh prompt or a
 * loading message. Tapping the header calls the listener only while the list is not refreshing.
 */
package com.dalrator.sdk.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list whose header tells whether it is refreshing; a tap on the header asks for a refresh.
 */
public class RefreshListView extends ListView {
	public interface OnRefreshListener {
		void onRefresh();
	}

	private final TextView header;
	private boolean refreshing;
	private OnRefreshListener onRefreshListener;

	public RefreshListView(Context context) {
		super(context);
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		header.setPadding(0, 20, 0, 20);
		header.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tap does not set refreshing itself, so repeated taps reach the listener
				// until the caller calls setRefreshing(true).
				if (!refreshing && onRefreshListener != null) {
					onRefreshListener.onRefresh();
				}
			}
		});
		// Passing false for isSelectable keeps the header from being picked as a list item.
		addHeaderView(header, null, false);
		setRefreshing(false);
	}

	public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
		this.onRefreshListener = onRefreshListener;
	}

	public void setRefreshing(boolean refreshing) {
		this.refreshing = refreshing;
		header.setText(refreshing ? "正在加载..." : "点击刷新");
	}

	public boolean isRefreshing() {
		return refreshing;
	}
}
