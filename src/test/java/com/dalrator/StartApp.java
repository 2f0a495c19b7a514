/*
 * Runs under Robolectric with native graphics, so the views really draw into the bitmap that
 * becomes the screenshot; nothing is asserted, and the printed texts and the PNG are the only
 * output.
 */
package com.dalrator;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrator.apps.config.AppConfig;
import com.dalrator.sdk.ui.stage.SpotliveTabBarRootActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test: the README's start command. Plays the host: points AppConfig.MobUrlHttps at
 * -DMobUrlHttps, or else at the server stand-in that it starts on this machine, gives the device a
 * position, launches the root activity as Android would, taps the tab named by -Dtab, prints the
 * texts on screen and saves target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		// A given -DMobUrlHttps wins; the local server starts only without it and is not stopped
		// here.
		if (System.getProperty("MobUrlHttps") != null) {
			AppConfig.MobUrlHttps = System.getProperty("MobUrlHttps");
		} else {
			AppHarness.startServer();
		}
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(31.2304);
		here.setLongitude(121.4737);
		here.setTime(System.currentTimeMillis());
		// Set before the activity starts, so code that reads the last GPS fix during startup
		// already finds it.
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
		SpotliveTabBarRootActivity activity = Robolectric.buildActivity(SpotliveTabBarRootActivity.class).setup().get();
		if (System.getProperty("tab") != null) {
			// find returns null for a tab title that is not on screen, and the click then throws
			// NullPointerException.
			AppHarness.find(activity, System.getProperty("tab")).performClick();
		}
		// Idle, give background requests a second, then idle again so the answers they posted to
		// the main looper are applied before the dump.
		shadowOf(Looper.getMainLooper()).idle();
		Thread.sleep(1000);
		shadowOf(Looper.getMainLooper()).idle();
		View root = activity.getWindow().getDecorView();
		// An exact 480 by 800 layout pass fixes the view sizes for both the text dump and the
		// drawing, whatever the emulated display is.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		printTexts(root);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream(new File("target/screen.png"));
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("screen saved to target/screen.png");
	}

	private static void printTexts(View view) {
		// Buttons print too, since they extend TextView; the walk is depth-first in child order.
		if (view instanceof TextView && view.isShown()) {
			System.out.println("[" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
