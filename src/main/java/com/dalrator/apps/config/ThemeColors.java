/*
 * Holds the app's theme colours as mutable static ints: title bar and title text, theme colour,
 * and button text normal and pressed.
 */
package com.dalrator.apps.config;

import android.graphics.Color;

public class ThemeColors {
	public static int titleLayoutColor = Color.rgb(30, 110, 200);
	public static int titleColor = Color.WHITE;
	public static int themeColor = Color.rgb(205, 40, 40);
	public static int buttonTextColor = Color.WHITE;
	public static int buttonPressedTextColor = Color.rgb(255, 220, 120);
}
