/*
 * Tests what creating dordetorCoreKit does: it fills the static APP_FB_ID from the server and
 * starts Metaps only when given an id.
 */
package com.dordetor.softstarsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import standin.GameServer;

public class SdkStartTest extends SdkTestCase {

	@Test
	public void startFetchesTheFacebookAppIdAndStartsMetapsWithAnId() throws Exception {
		game = startGame();
		GameServer.start(game);
		new dordetorCoreKit(game, "1001_GP", "metaps-7");
		awaitBroadcast("com.dordetorSDK.GET_FBAPP_ID");
		assertEquals(FB_APP_ID, dordetorCoreKit.APP_FB_ID);
		assertTrue(printed().contains("Metaps: initialize metaps-7\nMetaps Analytics: start\n"));
	}

	@Test
	public void anUnknownGameKeepsThePlaceholderAppId() throws Exception {
		startKit("9999_GP");
		// The broadcast still arrives for 9999, but the id keeps its placeholder.
		assertEquals("YOUR_FB_APP_ID", dordetorCoreKit.APP_FB_ID);
	}
}
