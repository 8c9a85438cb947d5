package com.dordetor.softstarsdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.velmerex.soi.GameTestCase;
import com.velmerex.soi.MistActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import quarovo.velmerex.VelmeRexBuyListener;
import quarovo.velmerex.VelmeRexLoginListener;
import standin.GameServer;

/**
 * The game's side of the SDK, as the game joins it: dordetorCoreKit made on MistActivity with the
 * game's own listeners, against the game server stand-in.
 */
public abstract class SdkTestCase extends GameTestCase {
	protected static final String FB_APP_ID = "100100100100100";
	protected MistActivity game;
	protected GameServer server;
	protected dordetorCoreKit kit;

	protected dordetorCoreKit startKit(String gcid) throws Exception {
		game = startGame();
		server = GameServer.start(game);
		kit = new dordetorCoreKit(game, gcid);
		kit.setOnLoginEvent(new VelmeRexLoginListener());
		kit.setOnBuyEvent(new VelmeRexBuyListener());
		awaitBroadcast("com.dordetorSDK.GET_FBAPP_ID");
		return kit;
	}

	protected static void awaitBroadcast(String action) {
		await(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.anyMatch(intent -> action.equals(intent.getAction())));
	}

	/** The screen that the game (or a screen) started last, created and resumed as Android does. */
	protected <T extends Activity> T open(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	protected sdk_login openLogin() {
		return open(game, sdk_login.class);
	}

	protected void loginAsGuest() {
		int logins = count("SuccessCallback");
		kit.sdk_login();
		tap(openLogin().findViewById(com.velmerex.soi.R.id.btnSDKLogin));
		await(() -> count("SuccessCallback") > logins);
	}

	protected int count(String text) {
		return printed().split(java.util.regex.Pattern.quote(text), -1).length - 1;
	}
}
