package com.dordetor.softstarsdk;

import com.velmerex.soi.R;

import org.junit.Test;

import quarovo.velmerex.VelmeRexBuyListener;
import quarovo.velmerex.VelmeRexLoginListener;
import standin.GameServer;

/**
 * The README's SDK example: what the game does with the SDK, against the game server stand-in.
 * Robolectric does Android's part and the example clicks for the player.
 */
public class SdkExample extends SdkTestCase {
	@Test
	public void run() throws Exception {
		game = startGame();
		server = GameServer.start(game);

		kit = new dordetorCoreKit(game, "1001_GP");
		kit.setOnLoginEvent(new VelmeRexLoginListener());
		kit.setOnBuyEvent(new VelmeRexBuyListener());
		kit.setOnGetServerListEvent(new dordetorCoreKit.OnGetServerListEvent() {
			public void onCompleted(String result) {
				System.out.println("Server list: " + result);
			}
		});
		awaitBroadcast("com.dordetorSDK.GET_FBAPP_ID");
		System.out.println("Facebook app id: " + dordetorCoreKit.APP_FB_ID);

		kit.sdk_login();
		System.out.println("The player logs in as a guest");
		openLogin().findViewById(R.id.btnSDKLogin).performClick();
		await(() -> printed().contains("SuccessCallback"));
	}
}
