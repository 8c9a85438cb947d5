/*
 * Exposes the package's custom permission name as a string constant.
 */
package com.velmerex.soi;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE = "com.velmerex.soi.permission.C2D_MESSAGE";
	}
}
