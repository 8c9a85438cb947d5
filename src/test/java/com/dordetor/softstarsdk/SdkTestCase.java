package com.dordetor.softstarsdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import com.velmerex.soi.GameTestCase;
import com.velmerex.soi.MistActivity;

import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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

	/**
	 * gcid is the game id and pay tag joined by "_", e.g. "1001_GP". Waits for the Facebook app id
	 * fetch so every test starts with APP_FB_ID set.
	 */
	protected void startKit(String gcid) throws Exception {
		game = startGame();
		server = GameServer.start(game);
		kit = new dordetorCoreKit(game, gcid);
		kit.setOnLoginEvent(new VelmeRexLoginListener());
		kit.setOnBuyEvent(new VelmeRexBuyListener());
		awaitBroadcast("com.dordetorSDK.GET_FBAPP_ID");
	}

	protected static void awaitBroadcast(String action) {
		await(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.anyMatch(intent -> action.equals(intent.getAction())));
	}

	/** The screen that the game (or a screen) started last, created and resumed as Android does. */
	protected <T extends Activity> T open(Activity from, Class<T> screen) {
		// Takes the next activity started from `from` off its queue; each call consumes one, so
		// open each start only once.
		Intent intent = shadowOf(from).getNextStartedActivity();
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	protected sdk_login openLogin() {
		return open(game, sdk_login.class);
	}

	protected void loginAsGuest() {
		// Counted before, so a second login in one test waits for a new SuccessCallback, not an
		// earlier one.
		int logins = count("SuccessCallback");
		kit.sdk_login();
		tap(openLogin().findViewById(com.velmerex.soi.R.id.btnSDKLogin));
		await(() -> count("SuccessCallback") > logins);
	}

	/**
	 * Robolectric's WebView loads no page, so this does its part for the payment screen: it fetches
	 * the page that the screen loaded, follows its Pay link (the test paying the order first, if
	 * asked) to where the pay server ends it, and hands that address to the screen's WebViewClient.
	 */
	protected void browsePayment(dordetorPayment screen, boolean pay) {
		WebView view = screen.findViewById(com.velmerex.soi.R.id.webView);
		// Group 1 is the whole Pay address, group 2 its trailing number, the order id: ".../7"
		// gives "7".
		Matcher link = Pattern.compile("href=\"([^\"]+/(\\d+))\"").matcher(fetch(view.getContext(), shadowOf(view).getLastLoadedUrl()).getResult());
		if (!link.find())
			throw new AssertionError("no Pay link");
		if (pay)
			server.setPaid(link.group(2));
		// Redirects are not followed, so Location holds the PayEnd address the browser would go
		// to.
		String end = fetch(view.getContext(), link.group(1)).getHeaders().getHeaders().get("Location");
		shadowOf(view).getWebViewClient().onPageFinished(view, end);
	}

	private static Response<String> fetch(Context context, String url) {
		AtomicReference<Response<String>> answer = new AtomicReference<Response<String>>();
		// The callback runs on the main looper, which await keeps running.
		Ion.with(context).load(url).followRedirect(false).asString().withResponse().setCallback((e, response) -> answer.set(response));
		await(() -> answer.get() != null);
		return answer.get();
	}

	protected int count(String text) {
		// Limit -1 keeps trailing empty parts, so a match at the very end still counts: "a,b,"
		// split on "," gives 3 parts, 2 matches.
		return printed().split(Pattern.quote(text), -1).length - 1;
	}
}
