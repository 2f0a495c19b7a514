/*
 * Holds the foreground activity only weakly, so it can still be collected; the reference may
 * therefore return null from get().
 */
package com.dalrator.myapp;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Keeps the activity in front.
 */
public class FrontActivity {
	private static WeakReference<Activity> front = new WeakReference<Activity>(null);

	public static void set(Activity activity) {
		front = new WeakReference<Activity>(activity);
	}

	public static WeakReference<Activity> reference() {
		return front;
	}
}
