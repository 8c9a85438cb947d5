/*
 * Stand-in for the Graph API's "me" request: it answers, on the main thread, with the id and
 * email that the access token carries, or with an error when the token carries no user id.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
	public interface GraphJSONObjectCallback {
		void onCompleted(JSONObject object, GraphResponse response);
	}

	private final AccessToken token;
	private final GraphJSONObjectCallback callback;

	private GraphRequest(AccessToken token, GraphJSONObjectCallback callback) {
		this.token = token;
		this.callback = callback;
	}

	public static GraphRequest newMeRequest(AccessToken token, GraphJSONObjectCallback callback) {
		return new GraphRequest(token, callback);
	}

	/** The answer holds id and email whatever fields are asked for. */
	public void setParameters(Bundle parameters) {
	}

	/**
	 * Returns nothing here, while the SDK's version returns the task it starts.
	 */
	public void executeAsync() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (token.userId == null) {
					callback.onCompleted(null, new GraphResponse(new FacebookException("No user for this token")));
					return;
				}
				JSONObject me = new JSONObject();
				try {
					me.put("id", token.userId);
					me.put("email", token.email);
				} catch (JSONException e) {
					throw new FacebookException(e.getMessage());
				}
				callback.onCompleted(me, new GraphResponse(null));
			}
		});
	}
}
