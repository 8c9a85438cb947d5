/*
 * Tests the login screen sdk_login as the game reaches it through dordetorCoreKit, reading the
 * stored login from the "Preference" shared preferences and the listener calls from printed
 * output. The cases cover guest login with the screen logging in again by itself, login after
 * logout, a login the server refuses, the FB sign-in stored as LoginType 4 and repeated on the
 * next visit, and the two styles.
 */
package com.dordetor.softstarsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.velmerex.soi.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

public class LoginTest extends SdkTestCase {

	/**
	 * The same file and mode the SDK writes, so what it stored can be read back here.
	 */
	private SharedPreferences settings() {
		return game.getSharedPreferences("Preference", Context.MODE_PRIVATE);
	}

	@Test
	public void guestLoginReachesTheGameAndTheScreenLogsInAgainByItself() throws Exception {
		startKit("1001_GP");
		loginAsGuest();
		// A guest login keeps its Guid and Token under "_0" keys, and SuccessCallback must print
		// exactly these two values.
		String guid = settings().getString("Guid_0", ""), token = settings().getString("Token_0", "");
		assertTrue(printed().contains("Mist: VelmeRexLoginListener.SuccessCallback(" + guid + ", " + token + ")"));
		assertEquals(0, settings().getInt("LoginType", -1));

		kit.sdk_login();
		sdk_login screen = openLogin();
		// The button is disabled because the screen logs in by itself with the stored guest; count
		// 2 means a second success with the same Guid, and the type then becomes 3.
		assertFalse(screen.findViewById(R.id.btnSDKLogin).isEnabled());
		await(() -> count("SuccessCallback(" + guid) == 2);
		assertEquals(3, settings().getInt("LoginType", -1));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void afterLogoutTheScreenWaitsAndTheNextLoginUsesTheStoredAccount() throws Exception {
		startKit("1001_GP");
		loginAsGuest();
		String accId = settings().getString("AccID_0", "");

		kit.sdk_logout();
		kit.sdk_login();
		sdk_login screen = openLogin();
		// After sdk_logout the screen waits for a tap, and the login it makes keeps the AccID_0
		// stored by the first guest login.
		assertTrue(screen.findViewById(R.id.btnSDKLogin).isEnabled());
		tap(screen.findViewById(R.id.btnSDKLogin));
		await(() -> count("SuccessCallback") == 2);
		assertEquals(3, settings().getInt("LoginType", -1));
		assertEquals(accId, settings().getString("AccID_0", ""));
	}

	@Test
	public void refusedLoginReportsTheServersWordsAndTheDialogGivesTheButtonsBack() throws Exception {
		startKit("1001_GP");
		// An account the server doesn't accept, so the server's words must reach both
		// ErrorCallback and the dialog unchanged.
		settings().edit().putString("Uid_0", "1").putString("AccID_0", "guest-nobody").putString("Token_0", "stale").commit();
		kit.sdk_login();
		sdk_login screen = openLogin();
		tap(screen.findViewById(R.id.btnSDKLogin));
		await(() -> printed().contains("Mist: VelmeRexLoginListener.ErrorCallback(Wrong account or token)"));

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Wrong account or token", shadowOf(dialog).getMessage().toString());
		// The buttons stay disabled while the dialog shows; its neutral button gives both back.
		assertFalse(screen.findViewById(R.id.btnFBLogin).isEnabled());
		tap(dialog.getButton(AlertDialog.BUTTON_NEUTRAL));
		await(() -> screen.findViewById(R.id.btnFBLogin).isEnabled());
		assertTrue(screen.findViewById(R.id.btnSDKLogin).isEnabled());
	}

	@Test
	public void facebookLoginSignsInAsTypeFourAndIsRepeatedOnTheNextVisit() throws Exception {
		startKit("1001_GP");
		kit.sdk_login();
		sdk_login screen = openLogin();
		tap(screen.findViewById(R.id.btnFBLogin));
		// The FB button starts a sign-in for a result carrying FB_APP_ID as "app_id"; the test
		// answers with an id and email as the sign-in would.
		ShadowActivity.IntentForResult signIn = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(FB_APP_ID, signIn.intent.getStringExtra("app_id"));
		shadowOf(screen).receiveResult(signIn.intent, Activity.RESULT_OK,
				new Intent().putExtra("id", "fb-42").putExtra("email", "hero@mist.example"));
		await(() -> count("SuccessCallback") == 1);
		// FB logins are stored under keys without "_0": AccID, Email, Guid and Token.
		assertEquals(4, settings().getInt("LoginType", -1));
		assertEquals("fb-42", settings().getString("AccID", ""));
		assertEquals("hero@mist.example", settings().getString("Email", ""));
		assertTrue(printed().contains("SuccessCallback(" + settings().getString("Guid", "") + ", " + settings().getString("Token", "")));

		kit.sdk_login();
		sdk_login again = openLogin();
		// Because LoginType is 4, the next visit starts the sign-in again itself, with action
		// "com.facebook.LOGIN".
		assertEquals("com.facebook.LOGIN", shadowOf(again).getNextStartedActivityForResult().intent.getAction());
	}

	@Test
	public void aFailedFacebookProfileRequestGivesTheButtonsBack() throws Exception {
		startKit("1001_GP");
		kit.sdk_login();
		sdk_login screen = openLogin();
		tap(screen.findViewById(R.id.btnFBLogin));
		Intent signIn = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertFalse(screen.findViewById(R.id.btnSDKLogin).isEnabled());
		// A result with no "id" makes the profile step fail, and both buttons must come back
		// enabled.
		shadowOf(screen).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("email", "hero@mist.example"));
		await(() -> screen.findViewById(R.id.btnFBLogin).isEnabled() && screen.findViewById(R.id.btnSDKLogin).isEnabled());
	}

	@Test
	public void stylesHideOneButtonEach() throws Exception {
		startKit("1001_GP");
		// Style "1" hides the SDK button and "2" the FB button, both as INVISIBLE rather than
		// GONE.
		kit.sdk_login("1");
		sdk_login first = openLogin();
		assertEquals(View.INVISIBLE, first.findViewById(R.id.btnSDKLogin).getVisibility());
		assertEquals(View.VISIBLE, first.findViewById(R.id.btnFBLogin).getVisibility());
		kit.sdk_login("2");
		sdk_login second = openLogin();
		assertEquals(View.VISIBLE, second.findViewById(R.id.btnSDKLogin).getVisibility());
		assertEquals(View.INVISIBLE, second.findViewById(R.id.btnFBLogin).getVisibility());
	}
}
