/*
 * Stand-in for Metaps Analytics, which can't be had here: each call prints what it would record.
 */
package com.metaps.analytics;

import android.app.Activity;

public class Analytics {
	private static void record(String line) {
		System.out.println("Metaps Analytics: " + line);
	}

	public static void start(Activity activity) { record("start"); }

	public static void stop(Activity activity) { record("stop"); }

	public static void setAttribute(String name, String value) { record("attribute " + name + "=" + value); }

	public static void setLogEnabled(boolean enabled) { record("log enabled " + enabled); }

	public static void setUserProfile(String type, String value) { record("user profile " + type + "=" + value); }

	public static void trackAction() { record("action"); }

	public static void trackSpend(String consumeType, String id, int debt) { record("spend " + consumeType + " " + id + " " + debt); }

	public static void trackPurchase(String receipt, double price, String currencyCode) { record("purchase " + receipt + " " + price + " " + currencyCode); }

	public static void trackEvent(String eventType, String objectId, int num) { record("event " + eventType + " " + objectId + " " + num); }

	public static void trackEvent(String category, String name) { record("event " + category + " " + name); }
}
