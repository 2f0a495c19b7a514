/*
 * Hosts a stack of SpotliveModule screens in a content frame above a row of three tab buttons, all
 * built in code. Only the top module's root view is attached at any time. showModule pauses the
 * current top, then pushes and starts the new one, and onBackPressed pops and recycles the top and
 * resumes the one beneath. Picking a tab empties the stack, recycling each module, and then opens
 * that tab's module fresh. Activity pause and resume are passed on to the top module, and picture
 * results are routed to it in onActivityResult.
 */
package com.dalrator.sdk.ui.stage;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dalrator.apps.config.ThemeColors;
import com.dalrator.myapp.CrashApplication;
import com.dalrator.myapp.FrontActivity;
import com.dalrator.sdk.engine.MousekeTools;
import com.dalrator.sdk.engine.levelhandler.AyTransaction;
import com.dalrator.sdk.ui.module.base.SpotliveModule;
import com.dalrator.sdk.ui.module.dazibao.DazibaoModule;
import com.dalrator.sdk.ui.view.cropper.CropImageActivity;

import java.util.Stack;

/**
 * The app's root: a tab bar below a stack of modules. A tab opens its module anew;
 * MousekeTools.displayNextUi opens one on top, and back closes it.
 */
public class SpotliveTabBarRootActivity extends FragmentActivity {
	/**
	 * Indexed in step with tabModules: tab i shows tabTitles[i] and opens tabModules[i], so the
	 * two arrays must stay the same length.
	 */
	private static final String[] tabTitles = new String[] { "关于", "附近商家", "加盟" };
	private static final int[] tabModules = new int[] { MousekeTools.MODULE_ABOUT,
			MousekeTools.MODULE_MERCHANTS_NEARBY, MousekeTools.MODULE_JOIN };
	/**
	 * Static so other classes can read it through getScreenWidth; it is set on each onCreate and
	 * stays 0 before the first one.
	 */
	private static int screenWidth;

	private final Stack<SpotliveModule> modules = new Stack<SpotliveModule>();
	private FrameLayout content;
	private Button[] tabs;

	public static int getScreenWidth() {
		return screenWidth;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CrashApplication.getInstance().addActivity(this);
		FrontActivity.set(this);
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		content = new FrameLayout(this);
		// Zero height with weight 1 lets the content frame take all the height the tab bar leaves.
		root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		LinearLayout tabBar = new LinearLayout(this);
		tabs = new Button[tabTitles.length];
		for (int i = 0; i < tabs.length; i++) {
			final int tab = i;
			tabs[i] = new Button(this);
			tabs[i].setText(tabTitles[i]);
			tabs[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showTab(tab);
				}
			});
			tabBar.addView(tabs[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		}
		root.addView(tabBar);
		setContentView(root);
		// Opens the first tab, so the stack holds a module once onCreate returns.
		showTab(0);
	}

	/** Closes every open module and opens the tab's own. */
	public void showTab(int tab) {
		// Each popped module is paused before it is recycled, the same order that onBackPressed
		// uses.
		while (!modules.isEmpty()) {
			SpotliveModule module = modules.pop();
			module.spotliveOnPause();
			module.ayRecycle();
		}
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setTextColor(i == tab ? ThemeColors.themeColor : Color.DKGRAY);
		}
		showModule(MousekeTools.createModule(tabModules[tab], this),
				new AyTransaction(tabModules[tab], tabTitles[tab], null));
	}

	public void showModule(SpotliveModule module, AyTransaction transaction) {
		if (!modules.isEmpty()) {
			modules.peek().spotliveOnPause();
		}
		modules.push(module);
		// Back is offered only when another module lies underneath; the tab's own module at the
		// bottom hides it.
		module.setBackVisible(modules.size() > 1);
		// Only the new top's view stays in the frame; the views of covered modules are detached
		// but their modules stay on the stack.
		content.removeAllViews();
		content.addView(module.getRootView());
		module.setTitle(transaction.title);
		// Title and transaction are applied before spotliveOnResume, so the module has its data
		// when it resumes.
		module.setAndStart(transaction);
		module.spotliveOnResume();
	}

	public SpotliveModule getCurrentModule() {
		return modules.isEmpty() ? null : modules.peek();
	}

	@Override
	public void onBackPressed() {
		// With only the tab's module left, back falls through to the activity's default handling,
		// which finishes it.
		if (modules.size() <= 1) {
			super.onBackPressed();
			return;
		}
		SpotliveModule closed = modules.pop();
		closed.spotliveOnPause();
		closed.ayRecycle();
		content.removeAllViews();
		// The module beneath gets its view back and is resumed without a second setAndStart.
		content.addView(modules.peek().getRootView());
		modules.peek().spotliveOnResume();
	}

	@Override
	protected void onResume() {
		super.onResume();
		FrontActivity.set(this);
		if (!modules.isEmpty()) {
			modules.peek().spotliveOnResume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (!modules.isEmpty()) {
			modules.peek().spotliveOnPause();
		}
	}

	/** Hands the camera's, the gallery's and the crop screen's pictures to the module in front. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		SpotliveModule module = getCurrentModule();
		// A cancelled camera, gallery or crop screen, or an empty stack, leaves everything
		// unchanged.
		if (resultCode != RESULT_OK || module == null) {
			return;
		}
		if (requestCode == DazibaoModule.RESULT_CropImage) {
			module.sendCropImageMessage(data.getStringExtra(CropImageActivity.CROPPED_IMAGE));
		} else if (requestCode == DazibaoModule.RESULT_LOAD_IMAGE) {
			module.sendInitImageMessage(pathOf(data.getData()));
		} else if (requestCode == module.cameraRequestCode) {
			module.sendInitImageMessage(module.cameraFile.getPath());
		}
	}

	/**
	 * A file URI yields its path directly; any other URI is looked up in the media store's DATA
	 * column, and a null cursor or an empty result yields null.
	 */
	private String pathOf(Uri uri) {
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		Cursor c = getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		try {
			return c != null && c.moveToFirst() ? c.getString(0) : null;
		} finally {
			if (c != null) {
				c.close();
			}
		}
	}
}
