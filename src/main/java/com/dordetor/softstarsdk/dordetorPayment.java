/*
 * Shows the pay server's page for one order in a full-screen WebView and reports how it ended by
 * broadcast. onCreate builds the page address from the intent's GAME_ID, server_id, chaname and
 * PayTag extras and the stored Guid, then loads it. When a finished page's address contains
 * /fac_service/PayEnd/, its RESULT query parameter is broadcast within this app's package and the
 * screen closes; Cancel closes it with no broadcast.
 */
package com.dordetor.softstarsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import java.net.URLEncoder;

public class dordetorPayment extends Activity {

	/**
	 * PaymentTest checks for this same action string, so changing it changes what receivers must
	 * filter on.
	 */
	private static final String MSG_SOFTSTARSDK_SDK_PAYMENT_RESULT = "com.dordetorSDK.SDK_PAYMENT_RESULT";

	private WebView webView;
	private Button btnCancel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Layout and view ids are looked up by name at run time, as MResource.getIdByName does, so
		// they must exist in the app's own package.
		int layout = getResources().getIdentifier("sdk_payment_layout", "layout", getPackageName());
		setContentView(layout);

		webView = findViewById(getResources().getIdentifier("webView", "id", getPackageName()));
		btnCancel = findViewById(getResources().getIdentifier("btnCancel", "id", getPackageName()));
		btnCancel.setOnClickListener(new Button.OnClickListener(){
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		// As PaymentTest shows, sdk_buy with the key "1001_GP", server "2" and character "Hero"
		// gives the path Payment/1001/2/Hero/GP/<Guid>.
		Bundle extras = getIntent().getExtras();
		String GameID = extras.getString("GAME_ID");
		String server_id = extras.getString("server_id");
		String chaname = extras.getString("chaname");
		String PayTag = extras.getString("PayTag");

		SharedPreferences settings = getSharedPreferences("Preference", Context.MODE_PRIVATE);
		// LoginType 4, the FB login, keeps its Guid under "Guid"; any other type reads "Guid_0".
		String Guid = settings.getInt("LoginType", 0) == 4 ? settings.getString("Guid", "") : settings.getString("Guid_0", "");

		// the pay server's page for this game, server, character and pay tag; it ends at PayEnd with the RESULT
		String URL = "https://mpay.gamestudio.example/fac_service/Payment/" + GameID + "/" + server_id + "/"
				+ URLEncoder.encode(String.valueOf(chaname)) + "/" + PayTag + "/" + Guid;
		Log.d("", "Payment:" + URL);

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// A match anywhere in the address counts; pages that don't match are ignored, so
				// the screen stays open.
				if (url.contains("/fac_service/PayEnd/")) {
					Intent intent = new Intent();
					intent.putExtra("RESULT", Uri.parse(url).getQueryParameter("RESULT"));
					intent.setAction(MSG_SOFTSTARSDK_SDK_PAYMENT_RESULT);
					// setPackage keeps the result broadcast inside this app.
					intent.setPackage(getPackageName());
					sendBroadcast(intent);
					// Closing comes after the broadcast, so the result is already sent when the
					// screen is gone.
					finish();
				}
			}
		});
		webView.loadUrl(URL);
	}
}
