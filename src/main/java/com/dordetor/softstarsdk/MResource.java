package com.dordetor.softstarsdk;

import android.content.Context;

/**
 * Resolves resource ids by name at run time, in the host app's package.
 */
public class MResource {
	// The id of the named resource of that type ("layout", "id", ...) in the app's package, 0 if there is none
	public static int getIdByName(Context context, String type, String name) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
