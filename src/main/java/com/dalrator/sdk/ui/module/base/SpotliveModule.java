/*
 * Base of the screens the root activity shows. The constructor builds a vertical root with a title
 * bar over currentLayout, which takes all leftover height, and subclasses fill currentLayout in
 * setAndStart. The context must be the activity itself, since back, share and camera cast it to
 * Activity or FragmentActivity. showCamera records cameraFile and cameraRequestCode for the
 * activity's result handling. When the screen closes, ayRecycle gathers views through
 * clearChildMemery, which subclasses extend, and releases them.
 */
package com.dalrator.sdk.ui.module.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrator.apps.weibizhi.WeibizhiConfig;
import com.dalrator.sdk.engine.levelhandler.AyTransaction;
import com.dalrator.sdk.ormdb.entities.CoreData.Item;
import com.dalrator.sdk.tools.ayshare.Items.AyQQ;
import com.dalrator.sdk.tools.ayshare.Items.AyWeixin;
import com.dalrator.sdk.tools.ayshare.interfaces.AyShareItemFunctionInterface;
import com.dalrator.sdk.ui.view.ActionSheet;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A screen of the root activity: a title bar (back button, title, right button) above
 * currentLayout, which setAndStart fills.
 */
public abstract class SpotliveModule {
	public Context context;
	protected LinearLayout currentLayout;
	/**
	 * Fills the parent both ways; subclasses pass it when adding their content to currentLayout.
	 */
	protected LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	/**
	 * Filled by clearChildMemery and emptied at the end of each ayRecycle.
	 */
	protected List<View> allViewsInLayout = new ArrayList<View>();
	protected AyTransaction transaction;
	protected Item item;
	/**
	 * Text size in sp that subclasses apply to their text, as MMMerchantsDetailsModule does for
	 * its details view.
	 */
	protected float currentTxtSize = 16;

	private final LinearLayout rootView;
	private final ImageButton backBtn;
	private final TextView titleView;
	private final Button rightBtn;
	/** Where the camera writes its picture, and the request code it was started with. */
	public File cameraFile;
	/**
	 * Stays -1 until showCamera records the code it started the camera with.
	 */
	public int cameraRequestCode = -1;

	public SpotliveModule(Context context) {
		this.context = context;
		rootView = new LinearLayout(context);
		rootView.setOrientation(LinearLayout.VERTICAL);
		LinearLayout titleBar = new LinearLayout(context);
		titleBar.setGravity(Gravity.CENTER_VERTICAL);
		titleBar.setBackgroundColor(WeibizhiConfig.app_title_layout_color);
		backBtn = new ImageButton(context);
		backBtn.setImageResource(WeibizhiConfig.app_back_icon);
		backBtn.setBackgroundColor(Color.TRANSPARENT);
		// Back is handed to the activity's own back handling, so the context given to the
		// constructor must be an Activity.
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((Activity) context).onBackPressed();
			}
		});
		titleView = new TextView(context);
		titleView.setTextColor(WeibizhiConfig.app_title_color);
		titleView.setTextSize(20);
		titleView.setGravity(Gravity.CENTER);
		rightBtn = new Button(context);
		// INVISIBLE rather than GONE keeps the button's space, so the weighted title stays centred
		// the same way whether or not the button shows.
		rightBtn.setVisibility(View.INVISIBLE);
		titleBar.addView(backBtn);
		// Width 0 with weight 1 gives the title all the width left between the two buttons.
		titleBar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		titleBar.addView(rightBtn);
		currentLayout = new LinearLayout(context);
		currentLayout.setOrientation(LinearLayout.VERTICAL);
		rootView.addView(titleBar);
		// Height 0 with weight 1 makes currentLayout take all the height under the title bar.
		rootView.addView(currentLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
	}

	/**
	 * Subclasses keep the transaction and build their content in currentLayout here.
	 */
	public abstract void setAndStart(AyTransaction transaction);

	public View getRootView() {
		return rootView;
	}

	/** The back button shows on every screen but the first of a tab. */
	public void setBackVisible(boolean visible) {
		// Hiding also uses INVISIBLE, so the title keeps its position.
		backBtn.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	public void setTitle(int resId) {
		titleView.setText(resId);
	}

	public View findViewById(View parent, int id) {
		return parent.findViewById(id);
	}

	/**
	 * The right title button becomes "分享": it offers WeChat Moments, a WeChat friend, Qzone and a
	 * QQ friend, and sends this screen's item to the one chosen.
	 */
	public void editRightBtn2Share() {
		// One Tencent client is shared by both QQ targets.
		Tencent tencent = Tencent.createInstance(WeibizhiConfig.QQ_App_Id, context);
		final List<AyShareItemFunctionInterface> targets = new ArrayList<AyShareItemFunctionInterface>();
		targets.add(new AyWeixin(context, AyWeixin.share_pengyouquan));
		targets.add(new AyWeixin(context, AyWeixin.share_haoyou));
		targets.add(new AyQQ(context, AyQQ.share_kongjian, tencent));
		targets.add(new AyQQ(context, AyQQ.share_haoyou, tencent));
		// Labels are taken in the list's order, so a button index in the action sheet is also the
		// index into targets.
		final String[] titles = new String[targets.size()];
		for (int i = 0; i < titles.length; i++) {
			titles[i] = targets.get(i).getAyTitle();
		}
		rightBtn.setText("分享");
		rightBtn.setVisibility(View.VISIBLE);
		rightBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The context must be a FragmentActivity, since the action sheet needs its support
				// fragment manager.
				ActionSheet.createBuilder(context, ((FragmentActivity) context).getSupportFragmentManager())
						.setCancelButtonTitle("取消").setOtherButtonTitles(titles)
						.setCancelableOnTouchOutside(true).setListener(new ActionSheet.ActionSheetListener() {
							@Override
							public void onOtherButtonClick(ActionSheet actionSheet, int index) {
								// item is read at tap time, so a screen that sets item after this
								// call still shares it; with no item the target gets a null id,
								// and the parent id passed is always null.
								targets.get(index).showSendUi(context, item != null ? item.getItemId() : null, null);
							}

							@Override
							public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
							}
						}).show();
			}
		});
	}

	/**
	 * Starts the camera; the root activity hands its picture to sendInitImageMessage.
	 */
	public void showCamera(int requestCode) {
		// A millisecond timestamp in the name gives each shot its own file in the app's external
		// cache.
		cameraFile = new File(context.getExternalCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
		cameraRequestCode = requestCode;
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// With EXTRA_OUTPUT the camera app writes the full picture to cameraFile instead of
		// returning a thumbnail.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
		((Activity) context).startActivityForResult(intent, requestCode);
	}

	/** A picture from the camera or the gallery. */
	public void sendInitImageMessage(String imagePath) {
	}

	/** A picture back from the crop screen. */
	public void sendCropImageMessage(String imagePath) {
	}

	/**
	 * Resume and pause hooks; both are empty here and subclasses may override them.
	 */
	public void spotliveOnResume() {
	}

	public void spotliveOnPause() {
	}

	/** Adds the views to release when the screen closes to allViewsInLayout. */
	public void clearChildMemery() {
		// The base adds only currentLayout; subclasses call super and then add their own views.
		allViewsInLayout.add(currentLayout);
	}

	/**
	 * Releases each gathered view by its kind. Images lose their drawable, adapter views their
	 * adapter, and other groups their children. AdapterView is checked before ViewGroup because an
	 * AdapterView is a ViewGroup that does not support removeAllViews.
	 */
	public void ayRecycle() {
		clearChildMemery();
		for (View view : allViewsInLayout) {
			if (view instanceof ImageView) {
				((ImageView) view).setImageDrawable(null);
			} else if (view instanceof AdapterView) {
				((AdapterView<?>) view).setAdapter(null);
			} else if (view instanceof ViewGroup) {
				((ViewGroup) view).removeAllViews();
			}
		}
		// Emptied so a later ayRecycle starts from an empty list and does not release the same
		// views again.
		allViewsInLayout.clear();
	}
}
