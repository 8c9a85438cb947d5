/*
 * Stand-in for the Facebook SDK's set-up, which can't be had here: it keeps the application id it is given.
 */
package com.facebook;

import android.content.Context;

public class FacebookSdk {
	private static String applicationId;

	/**
	 * The body is empty here, while the SDK's version reads the application id from the manifest.
	 */
	public static void sdkInitialize(Context context) {
	}

	public static void setApplicationId(String id) {
		applicationId = id;
	}

	public static String getApplicationId() {
		return applicationId;
	}
}
