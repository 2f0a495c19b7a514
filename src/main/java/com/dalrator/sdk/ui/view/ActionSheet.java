/*
 * Shows a choice sheet as a fragment added over android.R.id.content; it is configured through
 * Builder and removed by dismiss. Its view is a dimmed backdrop with a panel of buttons pinned to
 * the bottom: one per other-button title, in order, then the cancel button. Every way of closing
 * goes through dismiss, which acts at most once per sheet and then reports to the listener.
 */
package com.dalrator.sdk.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * A sheet of buttons over the bottom of the activity: one per title, then the cancel button. It
 * tells its listener which one was pressed and that it closed.
 */
public class ActionSheet extends Fragment {
	public interface ActionSheetListener {
		void onOtherButtonClick(ActionSheet actionSheet, int index);

		void onDismiss(ActionSheet actionSheet, boolean isCancel);
	}

	private String cancelButtonTitle;
	/**
	 * Empty by default, so a sheet given no titles shows only the cancel button.
	 */
	private String[] otherButtonTitles = new String[0];
	/**
	 * Off by default, so a tap on the backdrop does nothing unless the builder turns it on.
	 */
	private boolean cancelableOnTouchOutside;
	private ActionSheetListener listener;
	private FragmentManager fragmentManager;
	/**
	 * Set on the first dismiss, so a second tap that arrives before the removal has run neither
	 * removes the sheet again nor reports twice.
	 */
	private boolean dismissed;

	public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
		return new Builder(fragmentManager);
	}

	public static class Builder {
		private final ActionSheet sheet = new ActionSheet();

		Builder(FragmentManager fragmentManager) {
			sheet.fragmentManager = fragmentManager;
		}

		public Builder setCancelButtonTitle(String title) {
			sheet.cancelButtonTitle = title;
			return this;
		}

		public Builder setOtherButtonTitles(String... titles) {
			sheet.otherButtonTitles = titles;
			return this;
		}

		public Builder setCancelableOnTouchOutside(boolean cancelable) {
			sheet.cancelableOnTouchOutside = cancelable;
			return this;
		}

		public Builder setListener(ActionSheetListener listener) {
			sheet.listener = listener;
			return this;
		}

		public ActionSheet show() {
			// commit is asynchronous, so the sheet's view exists only after the main looper has
			// run the transaction.
			sheet.fragmentManager.beginTransaction().add(android.R.id.content, sheet, "actionSheet").commit();
			return sheet;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Context context = getActivity();
		FrameLayout background = new FrameLayout(context);
		// ARGB with alpha 0x88, about half-opaque black, which dims the activity behind the sheet.
		background.setBackgroundColor(0x88000000);
		background.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (cancelableOnTouchOutside) {
					dismiss(true);
				}
			}
		});
		LinearLayout panel = new LinearLayout(context);
		panel.setOrientation(LinearLayout.VERTICAL);
		panel.setBackgroundColor(Color.LTGRAY);
		for (int i = 0; i < otherButtonTitles.length; i++) {
			final int index = i;
			Button button = new Button(context);
			button.setText(otherButtonTitles[i]);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// dismiss runs first, so the listener hears onDismiss with isCancel false
					// before onOtherButtonClick with the index.
					dismiss(false);
					if (listener != null) {
						listener.onOtherButtonClick(ActionSheet.this, index);
					}
				}
			});
			panel.addView(button);
		}
		Button cancel = new Button(context);
		cancel.setText(cancelButtonTitle);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss(true);
			}
		});
		panel.addView(cancel);
		// Full width and wrapped height, with gravity BOTTOM, keep the panel at the foot of the
		// full-size backdrop.
		background.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		return background;
	}

	public void dismiss(boolean isCancel) {
		if (dismissed) {
			return;
		}
		dismissed = true;
		// The listener is told only after the removal is queued, so by then the sheet is already
		// marked dismissed.
		fragmentManager.beginTransaction().remove(this).commit();
		if (listener != null) {
			listener.onDismiss(this, isCancel);
		}
	}
}
