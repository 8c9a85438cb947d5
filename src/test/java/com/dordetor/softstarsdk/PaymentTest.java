/*
 * Tests the payment screen that sdk_buy opens after a guest login on server "2" as character
 * "Hero". browsePayment plays the WebView's part, and the buy listener's printed CompleteCallback
 * shows which RESULT the screen broadcast.
 */
package com.dordetor.softstarsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.webkit.WebView;

import com.velmerex.soi.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PaymentTest extends SdkTestCase {

	/**
	 * Login must come first so Guid_0 exists, and the server id and character must be set before
	 * sdk_buy because they go into the address.
	 */
	private dordetorPayment openPayment() throws Exception {
		startKit("1001_GP");
		loginAsGuest();
		kit.setServerID("2");
		kit.setChaname("Hero");
		kit.sdk_buy();
		return open(game, dordetorPayment.class);
	}

	@Test
	public void aBuyIsUnpaidUnlessTheTestPays() throws Exception {
		dordetorPayment screen = openPayment();
		String guid = game.getSharedPreferences("Preference", Context.MODE_PRIVATE).getString("Guid_0", "");
		// 1001 and GP come from the key "1001_GP", 2 and Hero from the setters.
		assertEquals("https://mpay.gamestudio.example/fac_service/Payment/1001/2/Hero/GP/" + guid,
				shadowOf((WebView)screen.findViewById(R.id.webView)).getLastLoadedUrl());
		// Not paid gives "unpaid"; the second buy, paid by the test, gives "paid".
		browsePayment(screen, false);
		await(() -> printed().contains("Mist: VelmeRexBuyListener.CompleteCallback(unpaid)"));
		assertTrue(screen.isFinishing());

		kit.sdk_buy();
		browsePayment(open(game, dordetorPayment.class), true);
		await(() -> printed().contains("Mist: VelmeRexBuyListener.CompleteCallback(paid)"));
	}

	@Test
	public void cancelClosesWithoutAResult() throws Exception {
		dordetorPayment screen = openPayment();
		tap(screen.findViewById(R.id.btnCancel));
		assertTrue(screen.isFinishing());
		// Cancel must close without any broadcast of the result action.
		assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.anyMatch(intent -> "com.dordetorSDK.SDK_PAYMENT_RESULT".equals(intent.getAction())));
	}
}
