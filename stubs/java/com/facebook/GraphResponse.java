package com.facebook;

/**
 * Stand-in for a Graph API response: the stand-in's requests never fail.
 */
public class GraphResponse {
	public FacebookException getError() {
		return null;
	}
}
