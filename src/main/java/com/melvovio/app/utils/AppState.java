package com.melvovio.app.utils;

import android.content.Context;

public class AppState {
	/**
	 * The single shared instance; the class holds no state of its own.
	 */
	public static final AppState instance = new AppState();

	// Kept in the app's preferences so that it outlasts the process.
	public void setLeavingApp(Context context, Boolean leaving) {
		// apply() writes to disk in the background, but later reads in this process already see
		// the new value.
		context.getSharedPreferences("appstate", Context.MODE_PRIVATE).edit().putBoolean("leavingApp", leaving).apply();
	}
}
