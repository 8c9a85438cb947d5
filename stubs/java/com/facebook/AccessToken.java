/*
 * Stand-in for a Facebook access token: here it carries the signed-in user's id and email.
 */
package com.facebook;

public class AccessToken {
	final String userId;
	final String email;

	public AccessToken(String userId, String email) {
		this.userId = userId;
		this.email = email;
	}
}
