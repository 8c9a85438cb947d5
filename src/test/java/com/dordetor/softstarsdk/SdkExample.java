/*
 * Runs the SDK's flow once as a game would, printing each step: the kit made with the game's
 * listeners, the FB app id, a guest login, the server list, a game log, a service ticket, and a
 * payment finished without paying. Each await holds until the previous step's printed output or
 * server state appears, so the steps happen in order and the output reads as a walkthrough.
 */
package com.dordetor.softstarsdk;

import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.velmerex.soi.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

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
		// The server starts after the game activity and before the kit, so the requests the kit
		// sends when it is made get answers.
		server = GameServer.start(game);

		kit = new dordetorCoreKit(game, "1001_GP");
		kit.setOnLoginEvent(new VelmeRexLoginListener());
		kit.setOnBuyEvent(new VelmeRexBuyListener());
		kit.setOnGetServerListEvent(new dordetorCoreKit.OnGetServerListEvent() {
			public void onCompleted(String result) {
				System.out.println("Server list: " + result);
			}
		});
		// APP_FB_ID is a static field, read only after the broadcast that says it is filled.
		awaitBroadcast("com.dordetorSDK.GET_FBAPP_ID");
		System.out.println("Facebook app id: " + dordetorCoreKit.APP_FB_ID);

		kit.sdk_login();
		System.out.println("The player logs in as a guest");
		tap(openLogin().findViewById(R.id.btnSDKLogin));
		await(() -> printed().contains("SuccessCallback"));

		kit.getServerList();
		await(() -> printed().contains("Server list: "));
		kit.doGameLog("1");
		// The server stores each game log record; the list is non-empty once the "1" log arrived.
		await(() -> !server.gameLogs().isEmpty());
		System.out.println("Game log records on the server: " + server.gameLogs());

		// The service screen posts for the server id set here.
		kit.setServerID("1");
		kit.sdk_service();
		sdk_service service = open(game, sdk_service.class);
		System.out.println("The player posts a ticket on the service screen");
		((EditText)service.findViewById(R.id.edTitle)).setText("Lost sword");
		((EditText)service.findViewById(R.id.edContent)).setText("It vanished after the boss fight");
		tap(service.findViewById(R.id.btnSend));
		// The post's outcome is shown in a dialog, whose message is printed.
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		System.out.println("Service: " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		tap(service.findViewById(R.id.btnCancel));

		kit.setChaname("Hero");
		kit.sdk_buy();
		System.out.println("The player opens the payment page and finishes it without paying");
		// false leaves the order unpaid, so CompleteCallback reports "unpaid".
		browsePayment(open(game, dordetorPayment.class), false);
		await(() -> printed().contains("CompleteCallback"));
	}
}
