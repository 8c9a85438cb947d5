/*
 * Tests the kit calls that send data out: getServerList hands the server's JSON answer to its
 * listener, doGameLog posts a record the server keeps, and the track methods reach Metaps only
 * after a kit made with a Metaps id. Request addresses are captured by Ion middleware, so each
 * test can check where its first request went.
 */
package com.dordetor.softstarsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.koushikdutta.async.http.SimpleMiddleware;
import com.koushikdutta.ion.Ion;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Test;

import standin.GameServer;

public class ServerListLogAndAnalyticsTest extends SdkTestCase {

	/** The addresses of the requests that the SDK sends from now on, as it wrote them. */
	private List<String> watchAddresses() {
		// A copy-on-write list, so Ion's own thread can add to it while the test reads it.
		List<String> addresses = new CopyOnWriteArrayList<String>();
		// The middleware is added only now, so sent.get(0) is the first request after this call
		// and earlier login requests are left out.
		Ion.getDefault(game).getHttpClient().insertMiddleware(new SimpleMiddleware() {
			@Override
			public void onRequest(OnRequestData data) {
				addresses.add(data.request.getUri().toString());
			}
		});
		return addresses;
	}

	@Test
	public void theGamesServerListReachesTheGame() throws Exception {
		startKit("1001_GP");
		loginAsGuest();
		AtomicReference<String> list = new AtomicReference<String>();
		kit.setOnGetServerListEvent(result -> list.set(result));
		List<String> sent = watchAddresses();
		kit.getServerList();
		await(() -> list.get() != null);
		// The address is ServerList/<game number>/<guest Guid>, here 1001 from the key "1001_GP".
		assertEquals("https://mpay.gamestudio.example/fac_service/ServerList/1001/"
				+ game.getSharedPreferences("Preference", Context.MODE_PRIVATE).getString("Guid_0", ""), sent.get(0));
		JSONObject answer = new JSONObject(list.get());
		// The answer is a JSON object with "auth" and a "desc" array of servers; index 1 is the
		// second server.
		assertEquals("1", answer.getString("auth"));
		assertEquals("Mist 2", answer.getJSONArray("desc").getJSONObject(1).getString("ServerName"));
	}

	@Test
	public void aSignedGameLogRecordReachesTheServer() throws Exception {
		startKit("1001_GP");
		loginAsGuest();
		// The server keeps Guid, game number and the log argument separated by spaces, so
		// doGameLog("2") gives "<Guid> 1001 2".
		String record = game.getSharedPreferences("Preference", Context.MODE_PRIVATE).getString("Guid_0", "") + " 1001 2";
		List<String> sent = watchAddresses();
		kit.doGameLog("2");
		await(() -> server.gameLogs().contains(record));
		assertEquals("https://mmm.gamestudio.example/auth_sdk/game_loginlog/", sent.get(0));
	}

	/**
	 * Calls every tracking method once in a fixed order that the expected output follows line by
	 * line; trackEvent with three arguments is the only one called on the instance.
	 */
	private void trackAll() {
		dordetorCoreKit.setAttribute("class", "mage");
		dordetorCoreKit.setLogEnabled(true);
		dordetorCoreKit.setUserProfile("level", "12");
		dordetorCoreKit.trackAction();
		dordetorCoreKit.trackSpend("gem", "sword", 30);
		dordetorCoreKit.trackPurchase("receipt-1", 4.99, "USD");
		kit.trackEvent("quest", "dragon", 1);
		dordetorCoreKit.trackEvent("shop", "open");
		dordetorCoreKit.traceStop();
	}

	@Test
	public void analyticsReachMetapsOnlyAfterAMetapsId() throws Exception {
		game = startGame();
		GameServer.start(game);
		kit = new dordetorCoreKit(game, "1001_GP", "metaps-7");
		// Only output printed after this offset is compared, leaving out the kit's start lines.
		int start = printed().length();
		trackAll();
		assertEquals("Metaps Analytics: attribute class=mage\n"
				+ "Metaps Analytics: log enabled true\n"
				+ "Metaps Analytics: user profile level=12\n"
				+ "Metaps Analytics: action\n"
				+ "Metaps Analytics: spend gem sword 30\n"
				+ "Metaps Analytics: purchase receipt-1 4.99 USD\n"
				+ "Metaps Analytics: event quest dragon 1\n"
				+ "Metaps Analytics: event shop open\n"
				+ "Metaps Analytics: stop\n", printed().substring(start));

		// After a kit made without a Metaps id, the same calls must print nothing.
		kit = new dordetorCoreKit(game, "1001_GP");
		start = printed().length();
		trackAll();
		assertEquals("", printed().substring(start));
	}
}
