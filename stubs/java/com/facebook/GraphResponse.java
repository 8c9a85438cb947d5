/*
 * Stand-in for a Graph API response: the stand-in's requests never fail.
 */
package com.facebook;

public class GraphResponse {
	public FacebookException getError() {
		return null;
	}
}
