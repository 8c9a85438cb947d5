/*
 * Stand-in for Umeng's push SDK, which can't be had here: it keeps whether push is enabled in the
 * app's preferences ("umeng_push", key "enabled") and prints what it is asked to do.
 */
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

public class PushAgent {
	private final Context context;

	private PushAgent(Context context) {
		this.context = context;
	}

	public static PushAgent getInstance(Context context) {
		return new PushAgent(context);
	}

	public void enable() {
		SharedPreferences settings = context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
		settings.edit().putBoolean("enabled", true).commit();
		System.out.println("PushAgent: push enabled for " + context.getPackageName());
	}

	public void onAppStart() {
		System.out.println("PushAgent: app start of " + context.getPackageName());
	}
}
