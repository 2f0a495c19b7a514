package com.dalrator.sdk.engine;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.location.Location;
import android.location.LocationManager;

import com.dalrator.apps.weibizhi.WeibizhiConfig;
import com.dalrator.sdk.handler.DeviceInformation;

public class SpotLiveEngine {
	public static String SecretKey;
	public static String AppId;
	public static SpotLiveEngine instance;
	public static String registration_id = "";
	public static DeviceInformation deviceInformation;
	/** The signed-in user, null while nobody is. */
	public static Object userInfo;
	public static SQLiteDatabase db;

	private final Context context;

	public SpotLiveEngine(Context context) {
		this.context = context.getApplicationContext();
	}

	/**
	 * Opens the local database: the items and settings the engine reads, and the JSON messages
	 * queued for the server.
	 */
	public static void creatDB(Context context) {
		db = new SQLiteOpenHelper(context, WeibizhiConfig.LocalDbName, null, 1) {
			@Override
			public void onCreate(SQLiteDatabase d) {
				d.execSQL("CREATE TABLE items (item_id INTEGER, parent_id INTEGER, title TEXT, subtitle TEXT, description TEXT, time TEXT)");
				d.execSQL("CREATE TABLE settings (name TEXT, domain TEXT, value TEXT)");
				d.execSQL("CREATE TABLE json_queue (id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER, json TEXT)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase d, int oldVersion, int newVersion) {
			}
		}.getWritableDatabase();
	}

	/**
	 * The newest fix any provider holds; a location at 0,0 when none has one or the permission is
	 * missing.
	 */
	public Location readLastKnownLocation() {
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location best = null;
		for (String provider : lm.getAllProviders()) {
			try {
				Location l = lm.getLastKnownLocation(provider);
				if (l != null && (best == null || l.getTime() > best.getTime())) {
					best = l;
				}
			} catch (SecurityException e) {
				// no location permission
			}
		}
		return best != null ? best : new Location(LocationManager.PASSIVE_PROVIDER);
	}
}
