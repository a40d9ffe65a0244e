/*
 * Helpers that colour views from the ThemeColors name table. One walks a view tree recursively to
 * set text colour, and the other builds a cell background that changes when pressed.
 */
package com.melvovio.app.utils;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import theme.ThemeColors;

public class UiUtils {

	// Gives every TextView in the view's tree the theme's text colour.
	public static void applyStyle(View view) {
		if (view instanceof TextView) {
			((TextView) view).setTextColor(ThemeColors.getColor("textcolor"));
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
				applyStyle(group.getChildAt(i));
		}
	}

	public static Drawable getCellBackground() {
		StateListDrawable background = new StateListDrawable();
		background.addState(new int[] { android.R.attr.state_pressed }, new ColorDrawable(ThemeColors.getColor("cellpressed")));
		// A StateListDrawable uses the first entry whose state set matches, and the empty set
		// matches every state, so the pressed entry must be added before it.
		background.addState(new int[] {}, new ColorDrawable(ThemeColors.getColor("cellbackground")));
		return background;
	}
}
