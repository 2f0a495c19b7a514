/*
 * Helpers for Robolectric tests. startServer starts the local MobServer with port 0 and the
 * merchants table and points AppConfig.MobUrlHttps at it, so BaseTask requests reach it. waitFor
 * drains the main looper until a condition holds, and find locates a visible view by its exact
 * text.
 */
package com.dalrator;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dalrator.apps.config.AppConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import mobserver.MobServer;

/** Starts the server stand-in, waits for answers on the main thread, finds what the screen shows. */
public class AppHarness {
	public static MobServer startServer() throws Exception {
		MobServer server = new MobServer(0, new File("stubs/merchants.tsv"));
		AppConfig.MobUrlHttps = server.url();
		return server;
	}

	public static void waitFor(Callable<Boolean> condition) throws Exception {
		// Runs the main looper every 20 ms so answers that BaseTask posts there are delivered, and
		// fails the test after 10 seconds.
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
		}
		fail("timed out");
	}

	/** The shown TextView with exactly that text, or null. */
	public static TextView find(Activity activity, String text) {
		ArrayList<View> found = new ArrayList<View>();
		// findViewsWithText matches case-insensitive substrings, so the exact equality check below
		// narrows the result to one text.
		activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		for (View view : found) {
			if (view.isShown() && ((TextView) view).getText().toString().equals(text)) {
				return (TextView) view;
			}
		}
		return null;
	}
}
