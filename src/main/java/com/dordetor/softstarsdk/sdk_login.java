/*
 * Login screen that signs a player in either through the Facebook SDK or with an account login,
 * posts the details to a login endpoint with Ion, and reports the outcome with a broadcast limited
 * to this app's package. Launch extras supply the game id and a style value that can hide one of
 * the two buttons. Results persist in the "Preference" shared preferences: SDK_LOGIN and LoginType
 * let onResume repeat the last kind of login. Account fields are kept unsuffixed for Facebook
 * (type 4) and with "_0" for types 0 and 3. SetLoginProcessing and SetLoginEnd disable and
 * re-enable both buttons around each attempt.
 */
package com.dordetor.softstarsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collection;

import org.json.JSONObject;

public class sdk_login extends Activity {
	
	/**
	 * Receivers listen for these exact action strings; SDK_LOGIN_SUCCESS is sent with Guid and
	 * Token extras and SDK_LOGIN_ERROR with a desc extra.
	 */
	private static final String MSG_SOFTSTARSDK_SDK_LOGIN_SUCCESS = "com.dordetorSDK.SDK_LOGIN_SUCCESS";
	private static final String MSG_SOFTSTARSDK_SDK_LOGIN_ERROR = "com.dordetorSDK.SDK_LOGIN_ERROR";
	
	private static final String MSG_SOFTSTARSDK_FB_LOGIN_SUCCESS = "com.dordetorSDK.FB_LOGIN_SUCCESS";
	private static final String MSG_SOFTSTARSDK_FB_LOGIN_CANCELED = "com.dordetorSDK.FB_LOGIN_CANCELED";
	private static final String MSG_SOFTSTARSDK_SDK_PAYMENT_RESULT = "com.dordetorSDK.SDK_PAYMENT_RESULT";
	private static final String MSG_SOFTSTARSDK_SDK_GET_FBAPP_ID = "com.dordetorSDK.GET_FBAPP_ID";
	private static final String MSG_SOFTSTARSDK_FB_LOGIN_ERROR = "com.dordetorSDK.FB_LOGIN_ERROR";
	
	private String GameID;
	private String server_id;
	private String chaname;
	
	private Button btnFBLogin;
	private Button btnSDKLogin;
	
	/**
	 * Must be created by FBLogin before onActivityResult runs, because that method forwards every
	 * result to it.
	 */
	private CallbackManager callbackManager;
	private LoginManager loginManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// The Facebook SDK is set up only when APP_FB_ID is non-empty, and this happens before
		// super.onCreate.
		if(0 < dordetorCoreKit.APP_FB_ID.length())
		{
			FacebookSdk.sdkInitialize(getApplicationContext());
			FacebookSdk.setApplicationId(dordetorCoreKit.APP_FB_ID);
		}
		
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView; Android throws if the content is
		// already set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
                WindowManager.LayoutParams.FLAG_FULLSCREEN);  
		
		// Ids are resolved by name at runtime, so the host package must define this layout and
		// both button ids; a missing name yields 0 and the lookups below fail.
		int layout = getResources().getIdentifier("sdk_login_layout", "layout", getPackageName());
		setContentView(layout);
		
		int btnfb = getResources().getIdentifier("btnFBLogin", "id", getPackageName());
		int btnlg = getResources().getIdentifier("btnSDKLogin", "id", getPackageName());
		btnFBLogin = findViewById(btnfb);
		btnSDKLogin = findViewById(btnlg);
		btnFBLogin.setOnClickListener(new doFBLogin());
		
		// The launch intent must carry extras including "style"; a missing style makes
		// Style.equals throw.
		Bundle extras = getIntent().getExtras(); 
		
	 	GameID = extras.getString("GAME_ID");
	 	server_id = extras.getString("server_id");	
	 	chaname = extras.getString("chaname");
	 	String Style = extras.getString("style");

	 	// "1" hides the account button and "2" hides the Facebook button; any other value leaves
	 	// both visible.
	 	if(Style.equals("1"))
	 	{
	 		btnSDKLogin.setVisibility(Button.INVISIBLE);
	 	}
	 	else
	 	if(Style.equals("2"))
	 	{
	 		btnFBLogin.setVisibility(Button.INVISIBLE);
	 	}
	 	
		btnSDKLogin.setOnClickListener(new Button.OnClickListener(){
			@Override
			public void onClick(View view) {
				
				SharedPreferences settings = getSharedPreferences("Preference", Context.MODE_PRIVATE);
				// No stored Uid_0 means a first login with type 0 and an empty account. Otherwise
				// it is type 3, using the stored AccID_0 and Token_0 as the password.
				if(settings.getString("Uid_0", "").isEmpty())
				{
					SDKLogin("", 0, "", "");
				}
				else
				{
					SDKLogin(settings.getString("AccID_0", ""), 3, settings.getString("Token_0", ""), "");
				}
				
				SetLoginProcessing();
			}
			
		});
	}

	@Override
    public void onResume() {
		super.onResume();
		
		SharedPreferences settings = getSharedPreferences("Preference", Context.MODE_PRIVATE);
		// Repeats the login automatically after an earlier success. The isEnabled checks stop a
		// second request from starting while one is in flight, for example when the activity
		// resumes after the Facebook screen.
		if(settings.getBoolean("SDK_LOGIN", false) && btnFBLogin.isEnabled() && btnSDKLogin.isEnabled())
		{
			SetLoginProcessing(); 
	 	   
			// Types 0 and 3 replay the account login and type 4 replays Facebook; any other stored
			// type calls neither, and the buttons stay disabled.
			if((settings.getInt("LoginType", 0) == 0) || (settings.getInt("LoginType", 0) == 3))
			{
				if(settings.getString("Uid_0", "").isEmpty())
				{
					SDKLogin("", 0, "", "");
				}
				else
				{
					SDKLogin(settings.getString("AccID_0", ""), 3, settings.getString("Token_0", ""), "");
				}
			}
			else
			if(settings.getInt("LoginType", 0) == 4)
			{
				FBLogin();
			}
		}
		
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    callbackManager.onActivityResult(requestCode, resultCode, data);
	}
	
	private void FBLogin()
	{
		// An empty APP_FB_ID skips Facebook and re-enables the buttons at once.
		if(dordetorCoreKit.APP_FB_ID.length() != 0)
		{
			// A fresh CallbackManager is made on each attempt and registered with the shared
			// LoginManager instance.
			callbackManager = CallbackManager.Factory.create();
			
			loginManager = LoginManager.getInstance();
			loginManager.registerCallback(callbackManager,	
				new FacebookCallback<LoginResult>() {
					@Override
					public void onSuccess(LoginResult loginResult) {
	
						// Fetches the Graph "me" node with id, name and email. The id and email
						// are stored as FBID and FBEmail, then the account login runs with type 4,
						// the Facebook id as AccID and an empty password. optString gives an empty
						// email when none is returned.
						GraphRequest request = GraphRequest.newMeRequest(
							loginResult.getAccessToken(),
							new GraphRequest.GraphJSONObjectCallback() {
								@Override
								public void onCompleted(JSONObject me, GraphResponse response) {
									if (response.getError() == null) {
										String email = me.optString("email");
										String id = me.optString("id");
										
										SharedPreferences settings = getSharedPreferences("Preference", Context.MODE_PRIVATE);
										settings.edit().putString("FBID", id).commit();
										settings.edit().putString("FBEmail", email).commit();
										
										Log.i("SDK", email);
										SDKLogin(id, 4, "", email);
									}
									else
										SetLoginEnd();
								}
							});
						
						Bundle parameters = new Bundle();
						parameters.putString("fields", "id,name,email");
						
						request.setParameters(parameters);
						request.executeAsync();	

					}
	
					@Override
					public void onCancel() {
						Log.d("", "FB Login onCancel");
						
						SetLoginEnd();
					}
	
					@Override
					public void onError(FacebookException exception) {
						Log.d("", "FB Login onError");
						
						SetLoginEnd();
					}
				});

			// The email permission is what lets the Graph request return the email field.
			Collection<String> permissions = Arrays.asList("public_profile", "email");
			loginManager.logInWithReadPermissions(this, permissions);
		}
		else
			SetLoginEnd();
	}
	
	private void SDKLogin(String AccID, final int LoginType, String Pwd, String Email)
	{
		Log.d("", "SDK Login Start");
		
		 long unixTime = System.currentTimeMillis() / 1000L;   
    
		 String phoneModel = getDeviceName();
		 phoneModel = URLEncoder.encode(phoneModel);
		 // PhoneID and OsVersion both take the Android release string; only PhoneID is
		 // URL-encoded.
		 String PhoneID = android.os.Build.VERSION.RELEASE;
		 PhoneID = URLEncoder.encode(PhoneID);
		 String OSVersion = android.os.Build.VERSION.RELEASE;
		 
		 // Only the password is URL-encoded here and AccID is sent raw, so a token such as "x/y"
		 // is signed and sent as "x%2Fy".
		 String Password = URLEncoder.encode(Pwd);
		 
		 // request signature over account, password, time, game and login type
		 String s = AccID + Password + String.valueOf(unixTime) + GameID + "" + String.valueOf(LoginType);
		 String strMD5 = md5(s);
		 Ion.with(this)
		 // load the (post) url
		 .load("https://auth.gameportal.example/auth_login/auth_game/")
		
		 .setBodyParameter("LoginType", String.valueOf(LoginType))
		 .setBodyParameter("AccID", AccID)
		 .setBodyParameter("Password", Password)		 
		 .setBodyParameter("GameID", GameID)
		 .setBodyParameter("timecall", String.valueOf(unixTime))
		 .setBodyParameter("Email", Email)
		 .setBodyParameter("sign", strMD5)
		 .setBodyParameter("PhoneID", PhoneID)
		 .setBodyParameter("PhoneModel", phoneModel)
		 .setBodyParameter("OsVersion", OSVersion)
		 // execute it
		 .asString()
		 // store the login result and broadcast it
		 .setCallback(new FutureCallback<String>() {
			 @Override
			 public void onCompleted(Exception e, String result)
			 {
				 try {
					 
					 // A null result after a network error throws here, falls into the catch and
					 // re-enables the buttons.
					 JSONObject obj = new JSONObject(result);
					 String res = obj.getString("auth");
					 
					 // Only auth "1" counts as success, and in that case desc must be an object; a
					 // non-numeric auth throws into the catch.
					 if(Integer.valueOf(res) == 1) {
						 JSONObject data = obj.getJSONObject("desc");
						 
						 SharedPreferences settings = getSharedPreferences("Preference", Context.MODE_PRIVATE);
						 // Type 4 fills the unsuffixed keys, and types 0 and 3 fill the "_0" keys;
						 // the adapter picks between these two sets by LoginType. AccWSGFlag is a
						 // single shared key.
						 if(LoginType == 4)
						 {
							 settings.edit().putString("Guid", data.getString("Guid")).commit();
							 settings.edit().putString("Uid", data.getString("Uid")).commit();
							 settings.edit().putString("AccID", data.getString("AccID")).commit();
							 settings.edit().putString("Email", data.getString("Email")).commit();
							 
							 settings.edit().putString("RecoveryID", data.getString("RecoveryID")).commit();
							 settings.edit().putString("Token", data.getString("Token")).commit();
							 settings.edit().putString("ProjectID", data.getString("ProjectID")).commit();
							 
							 settings.edit().putString("AccWSGFlag", data.getString("AccWSGFlag")).commit();
							 
						  	Log.d("", ""+data.getString("AccWSGFlag"));
						 }

						 if(LoginType == 0 || LoginType == 3)
						 {
							 settings.edit().putString("Uid_0", data.getString("Uid")).commit();
							 settings.edit().putString("Guid_0", data.getString("Guid")).commit();
		
							 settings.edit().putString("AccID_0", data.getString("AccID")).commit();
							 settings.edit().putString("Email_0", data.getString("Email")).commit();
	
							 settings.edit().putString("RecoveryID_0", data.getString("RecoveryID")).commit();
							 settings.edit().putString("Token_0", data.getString("Token")).commit();
							 settings.edit().putString("ProjectID_0", data.getString("ProjectID")).commit();
	
							 settings.edit().putString("AccWSGFlag", data.getString("AccWSGFlag")).commit();
						}
						
						// Storing SDK_LOGIN and LoginType is what makes the next onResume repeat
						// this same login.
						settings.edit().putBoolean("SDK_LOGIN", true).commit();
						settings.edit().putInt("LoginType", LoginType).commit();
						
						Intent intent = new Intent();  
						intent.putExtra("Guid", data.getString("Guid"));
						intent.putExtra("Token", data.getString("Token"));
						intent.setAction(MSG_SOFTSTARSDK_SDK_LOGIN_SUCCESS);
						// setPackage limits delivery to receivers inside this app.
						intent.setPackage(getPackageName());
						sendBroadcast(intent); 	
	
		              	Log.d("", "SDK Login Success");					   
					
						// The screen closes on success, so the buttons are not re-enabled.
						finish();
     		 
					}
					else
					{
						// Failure clears SDK_LOGIN so onResume stops retrying. The buttons come
						// back only when the user taps OK on the dialog below.
						SharedPreferences settings = getSharedPreferences("Preference", Context.MODE_PRIVATE);
						settings.edit().putBoolean("SDK_LOGIN", false).commit();					
					
						String desc = obj.getString("desc");
						Log.d("", "SD Login Error:" + desc);
						
						Intent intent = new Intent();  
						intent.putExtra("desc", desc);
						intent.setAction(MSG_SOFTSTARSDK_SDK_LOGIN_ERROR);
						intent.setPackage(getPackageName());
						sendBroadcast(intent); 
						Log.d("", "SD Login Error");
						
	            		AlertDialog.Builder MyAlertDialog = new AlertDialog.Builder(sdk_login.this);
	      			MyAlertDialog.setTitle("");
	      			MyAlertDialog.setMessage(desc);
	      			DialogInterface.OnClickListener OkClick = new DialogInterface.OnClickListener() {
	      		      public void onClick(DialogInterface dialog, int which)
	      		      { 
	      		    	  SetLoginEnd(); 
	      		      }
	      		    };
					    MyAlertDialog.setNeutralButton("OK", OkClick);
					    MyAlertDialog.show();
	            	}
				 }
				 catch(Exception ex)
				 {
					 // Any parse or field error re-enables the buttons so the user can try again.
					 Log.d("", "Error:"+ex.getLocalizedMessage());
					 SetLoginEnd();
				 }
			 }
		 });
	}
	
	/**
	 * Hashes the default-charset bytes into 32 lowercase hex characters, two per byte, returning
	 * an empty string on any exception.
	 */
	private static final String md5(final String toEncrypt) {
	    try {
	        final MessageDigest digest = MessageDigest.getInstance("md5");
	        digest.update(toEncrypt.getBytes());
	        final byte[] bytes = digest.digest();
	        final StringBuilder sb = new StringBuilder();
	        for (int i = 0; i < bytes.length; i++) {
	            sb.append(String.format("%02X", bytes[i]));
	        }
	        return sb.toString().toLowerCase();
	    } catch (Exception exc) {
	        return "";
	    }
	}
	
	/**
	 * When the model already begins with the manufacturer, only the model is used, so "Acme" and
	 * "Acme X1" give "Acme X1". Otherwise the name is "Manufacturer model", so "acme" and "X1"
	 * give "Acme X1".
	 */
	private String getDeviceName() {
		  String manufacturer = Build.MANUFACTURER;
		  String model = Build.MODEL;
		  if (model.startsWith(manufacturer)) {
		    return capitalize(model);
		  } else {
		    return capitalize(manufacturer) + " " + model;
		  }
	}
	/**
	 * Uppercases only the first character and leaves the rest as is; null or empty input returns
	 * an empty string.
	 */
	private String capitalize(String s) {
		  if (s == null || s.length() == 0) {
		    return "";
		  }
		  char first = s.charAt(0);
		  if (Character.isUpperCase(first)) {
		    return s;
		  } else {
		    return Character.toUpperCase(first) + s.substring(1);
		  } 
	}
	
	/**
	 * An inner (non-static) class so it can call this activity's private methods.
	 */
	class doFBLogin implements View.OnClickListener{
		public void onClick(View v) {
			SetLoginProcessing();
			
			FBLogin();
		}
	}
	
	/**
	 * Both buttons stay disabled until SetLoginEnd runs or the activity finishes.
	 */
	private void SetLoginProcessing()
	{
		btnFBLogin.setEnabled(false);
		btnSDKLogin.setEnabled(false);
	}
	private void SetLoginEnd()
	{
		btnFBLogin.setEnabled(true);
		btnSDKLogin.setEnabled(true);
	}
}
