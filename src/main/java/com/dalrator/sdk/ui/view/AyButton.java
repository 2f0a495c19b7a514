/*
 * A button whose background drawable and text colour switch while it is pressed, set from two
 * drawable resources and two colours.
 */
package com.dalrator.sdk.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.Button;

public class AyButton extends Button {
	public AyButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Background and text colour for the normal and the pressed state. */
	public void setBackGroundResource(int normalRes, int pressedRes, int textColor, int pressedTextColor) {
		StateListDrawable background = new StateListDrawable();
		background.addState(new int[] { android.R.attr.state_pressed }, getResources().getDrawable(pressedRes));
		// The empty state set matches any state, and StateListDrawable takes the first match, so
		// this entry must come after the pressed one.
		background.addState(new int[0], getResources().getDrawable(normalRes));
		setBackgroundDrawable(background);
		// The text colours use the same first-match order: pressed first, then the catch-all empty
		// set.
		setTextColor(new ColorStateList(new int[][] { { android.R.attr.state_pressed }, {} },
				new int[] { pressedTextColor, textColor }));
	}
}
