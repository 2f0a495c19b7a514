/*
 * Starts app-wide services when Android creates the Application, and keeps a list of activities
 * that can all be finished together. onCreate calls initServices, which initializes AppBootstrap,
 * loads the resource table from the app's R class if it is still empty, and then creates the
 * engine database, in that order. getInstance returns a static instance and creates it with new on
 * first use.
 */
package com.dalrator.myapp;

import android.app.Activity;
import android.app.Application;

import com.dalrator.apps.weibizhi.WeibizhiConfig;
import com.dalrator.sdk.engine.ResourceIds;
import com.dalrator.sdk.engine.SpotLiveEngine;

import java.util.ArrayList;
import java.util.List;

public class CrashApplication extends Application {

	private List<Activity> activities = new ArrayList<Activity>();
	private static CrashApplication instance;

	@Override
	public void onCreate() {

		super.onCreate();

		initServices();
		initReserved();

	}

	private void initReserved() {
	}

	/**
	 * The package name plus ".R" gives "com.dalrator.apps.weibizhi.R", the class Android generates
	 * for app resources.
	 */
	private void initServices() {
		AppBootstrap.getInstance().init(this);
		
		// The size check skips loading again when entries are already present, so each resource is
		// only added once.
		if (ResourceIds.size() == 0) {
			ResourceIds.mountRessources(WeibizhiConfig.DALRATOR_PACKAGE_NAME + ".R");
		}
		SpotLiveEngine.creatDB(this);
	}

	/**
	 * 请在自定义的Application创建的时候调用它，或者直接调用getInstance().addActivity(this)
	 * */

	public static CrashApplication getInstance() {
		if (null == instance) {
			instance = new CrashApplication();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	// 遍历退出Activity：建议在发生要强制Kill程序前调用此方法;
	public void finishActivities() {
		// Null entries are skipped. The clear afterwards releases the references, so finished
		// activities are no longer held by this list.
		for (Activity activity : activities) {
			if (activity != null) {
				activity.finish();
			}

		}
		activities.clear();

	}
}
