/*
 * Stand-in for the Facebook SDK's CallbackManager: it turns the sign-in screen's result into the
 * registered callback. RESULT_OK, with the user's "id" and "email" in the extras, becomes onSuccess;
 * any other result becomes onCancel.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

public class CallbackManager {
	private FacebookCallback<LoginResult> callback;

	public static class Factory {
		public static CallbackManager create() {
			return new CallbackManager();
		}
	}

	public void register(FacebookCallback<LoginResult> callback) {
		this.callback = callback;
	}

	/**
	 * Returns nothing here, unlike the SDK's version, which returns whether it handled the result.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != LoginManager.REQUEST_CODE || callback == null)
			return;
		if (resultCode == Activity.RESULT_OK)
			callback.onSuccess(new LoginResult(new AccessToken(data.getStringExtra("id"), data.getStringExtra("email"))));
		else
			callback.onCancel();
	}
}
