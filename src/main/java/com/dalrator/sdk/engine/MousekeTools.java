/*
 * Static helpers shared by the modules. createModule maps a module id to a new screen, and
 * displayNextUi shows it on the root activity. Other helpers read rows of the engine's database,
 * build image addresses and queue JSON for the server. The database helpers all use
 * SpotLiveEngine.db, so SpotLiveEngine.creatDB must have run first. Queued messages take two
 * calls: saveJson stores a row and returns its id, and sendToServer posts that row and deletes it
 * once an answer arrives.
 */
package com.dalrator.sdk.engine;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dalrator.apps.config.AppConfig;
import com.dalrator.sdk.engine.levelhandler.AyTransaction;
import com.dalrator.sdk.helpers.PostImageState;
import com.dalrator.sdk.ormdb.entities.CoreData.Item;
import com.dalrator.sdk.ormdb.entities.CoreData.VarSetting;
import com.dalrator.sdk.ui.module.AboutDalratorModule;
import com.dalrator.sdk.ui.module.AnotherWebViewModule;
import com.dalrator.sdk.ui.module.ResponseListener;
import com.dalrator.sdk.ui.module.base.SpotliveModule;
import com.dalrator.sdk.ui.module.miaomu.MMMerchantsDetailsModule;
import com.dalrator.sdk.ui.module.miaomu.MM_Merchants_NearBy;
import com.dalrator.sdk.ui.module.mmdj.MMDJAuditModule;
import com.dalrator.sdk.ui.module.task.Task_Body_JsonEntity;
import com.dalrator.sdk.ui.stage.SpotliveTabBarRootActivity;

public class MousekeTools {
	public static final int MODULE_ABOUT = 100001;
	public static final int MODULE_WEBVIEW = 100002;
	public static final int MODULE_MERCHANTS_NEARBY = 100086;
	public static final int MODULE_MERCHANTS_DETAILS = 100087;
	public static final int MODULE_JOIN = 100088;

	/**
	 * Each call builds a new module; an id outside the five constants throws rather than returning
	 * null.
	 */
	public static SpotliveModule createModule(int moduleId, Context context) {
		switch (moduleId) {
		case MODULE_ABOUT:
			return new AboutDalratorModule(context);
		case MODULE_WEBVIEW:
			return new AnotherWebViewModule(context);
		case MODULE_MERCHANTS_NEARBY:
			return new MM_Merchants_NearBy(context);
		case MODULE_MERCHANTS_DETAILS:
			return new MMMerchantsDetailsModule(context);
		case MODULE_JOIN:
			return new MMDJAuditModule(context);
		}
		throw new IllegalArgumentException("no module " + moduleId);
	}

	/**
	 * Opens the module for moduleId on top of the root activity that context is.
	 */
	public static void displayNextUi(Item item, AyTransaction parent, int moduleId, String title,
			Object extra, Object userInfo, Context context) {
		((SpotliveTabBarRootActivity) context).showModule(createModule(moduleId, context),
				new AyTransaction(moduleId, title, item));
	}

	/**
	 * A null transaction gives a null item instead of throwing.
	 */
	public static Item getItemWithTransaction(AyTransaction transaction) {
		return transaction != null ? transaction.item : null;
	}

	public static String getTextFromResId(Context context, int resId) {
		return context.getString(resId);
	}

	/**
	 * Skips null and already recycled bitmaps, so calling it twice on the same bitmap does nothing
	 * the second time.
	 */
	public static void recycleBitmap(Bitmap bitmap) {
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}

	/**
	 * size kept between min and max; a bound of 0 leaves that side open.
	 */
	public static float getRightSize(float size, float min, float max) {
		// For example size 5, min 10, max 0 gives 10; size 50, min 0, max 30 gives 30; a negative
		// bound also leaves its side open.
		if (min > 0 && size < min) {
			return min;
		}
		if (max > 0 && size > max) {
			return max;
		}
		return size;
	}

	/**
	 * The view is taken out of its layout before it is stopped and destroyed; it must not be used
	 * after this call.
	 */
	public static void clearWebView(WebView webView, ViewGroup layout) {
		layout.removeView(webView);
		webView.stopLoading();
		webView.removeAllViews();
		webView.destroy();
	}

	/**
	 * The item row with that id (and parent, when one is given), or null.
	 */
	public static Item getItemFromItemId(Long itemId, Long parentId) {
		if (itemId == null) {
			return null;
		}
		// Ids are bound as their decimal text; when several rows match, only the first is read.
		Cursor c = parentId == null
				? SpotLiveEngine.db.rawQuery("SELECT * FROM items WHERE item_id = ?", new String[] { itemId + "" })
				: SpotLiveEngine.db.rawQuery("SELECT * FROM items WHERE item_id = ? AND parent_id = ?",
						new String[] { itemId + "", parentId + "" });
		// The cursor is closed whether a row is found, none is, or Item's constructor throws.
		try {
			return c.moveToFirst() ? new Item(c) : null;
		} finally {
			c.close();
		}
	}

	public static AppSettingHandler getAppSettingHandler() {
		return new AppSettingHandler();
	}

	/**
	 * Holds no state, so each getAppSettingHandler call can hand out a new one.
	 */
	public static class AppSettingHandler {
		public VarSetting readSingleSettingWithKey(String name, String domain) {
			Cursor c = SpotLiveEngine.db.rawQuery("SELECT * FROM settings WHERE name = ? AND domain = ?",
					new String[] { name, domain });
			try {
				return c.moveToFirst() ? new VarSetting(c) : null;
			} finally {
				c.close();
			}
		}
	}

	public static PostImageState getImagePis(String ownerId, String index, String size, String kind, String cut) {
		return new PostImageState(ownerId, index, size, kind, cut);
	}

	/**
	 * The image's address on the server; time makes a changed image a new address.
	 */
	public static String makeImageUrl(Context context, String time, PostImageState pis) {
		// For example kind "avatar", owner "7", index "1", size "640_960", cut "0" and time "123"
		// give MobUrlHttps + "/image/avatar/7_1_640_960_0.jpg?t=123".
		return AppConfig.MobUrlHttps + "/image/" + pis.kind + "/" + pis.ownerId + "_" + pis.index + "_"
				+ pis.size + "_" + pis.cut + ".jpg?t=" + time;
	}

	/**
	 * Queues a JSON message for the server; returns its row id.
	 */
	public static long saveJson(String json, int type) {
		ContentValues values = new ContentValues();
		values.put("type", type);
		values.put("json", json);
		// insert returns -1 when the row can't be stored; the id column is AUTOINCREMENT, so ids
		// of deleted rows are not handed out again.
		return SpotLiveEngine.db.insert("json_queue", null, values);
	}

	/**
	 * Posts the queued message to the server and drops it from the queue once the server took it.
	 */
	public static void sendToServer(final long id) {
		Cursor c = SpotLiveEngine.db.rawQuery("SELECT type, json FROM json_queue WHERE id = ?", new String[] { id + "" });
		try {
			// An id with no queued row, for example one already sent and deleted, does nothing.
			if (!c.moveToFirst()) {
				return;
			}
			Task_Body_JsonEntity task = new Task_Body_JsonEntity(null);
			// Type and JSON are read out of the cursor here, before the finally block closes it.
			task.setRequestUrl("/json?type=" + c.getInt(0), c.getString(1));
			task.setResponseListener(new ResponseListener() {
				@Override
				public void responseCallBack(Object obj) {
					// A null answer means the request failed, which leaves the row queued for a
					// later sendToServer with the same id.
					if (obj != null) {
						SpotLiveEngine.db.delete("json_queue", "id = ?", new String[] { id + "" });
					}
				}
			});
			task.execute();
		} finally {
			c.close();
		}
	}
}
