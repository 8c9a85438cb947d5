/*
 * Stand-in for the Metaps SDK, which can't be had here: it prints the call it receives.
 */
package com.metaps.common;

import android.app.Activity;

public class Metaps {
	public static void initialize(Activity activity, String applicationId) {
		System.out.println("Metaps: initialize " + applicationId);
	}
}
