/*
 * Wraps a set of server and screen calls for a host Activity. The constructor splits the game code
 * into a game ID and an optional pay tag, registers one broadcast receiver for several action
 * strings, and requests an app ID from the server. Login, payment and service screens are launched
 * as activities carrying game, server and chaname extras. Their results return as broadcasts,
 * which the receiver forwards to the static listener interfaces. Server-list and game-log requests
 * use Ion with the GUID kept in shared preferences. The static analytics wrappers forward to
 * Metaps Analytics only after the three-argument constructor has run.
 */
package com.dordetor.softstarsdk;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.metaps.analytics.Analytics;
import com.metaps.common.Metaps;

import java.security.MessageDigest;

import org.json.JSONObject;

public class dordetorCoreKit {

	/**
	 * Broadcast action strings. All of them are registered in init, but the receiver acts only on
	 * the payment result, SDK login success and SDK login error.
	 */
	private static final String MSG_SOFTSTARSDK_FB_LOGIN_SUCCESS = "com.dordetorSDK.FB_LOGIN_SUCCESS";
	private static final String MSG_SOFTSTARSDK_FB_LOGIN_CANCELED = "com.dordetorSDK.FB_LOGIN_CANCELED";	
	private static final String MSG_SOFTSTARSDK_FB_LOGIN_ERROR = "com.dordetorSDK.FB_LOGIN_ERROR";	
	private static final String MSG_SOFTSTARSDK_SDK_LOGIN_ERROR = "com.dordetorSDK.SDK_LOGIN_ERROR";
	private static final String MSG_SOFTSTARSDK_SDK_LOGIN_SUCCESS = "com.dordetorSDK.SDK_LOGIN_SUCCESS";
	private static final String MSG_SOFTSTARSDK_SDK_GET_FBAPP_ID = "com.dordetorSDK.GET_FBAPP_ID";	

	private static final String MSG_SOFTSTARSDK_SDK_PAYMENT_RESULT = "com.dordetorSDK.SDK_PAYMENT_RESULT";	
	/**
	 * init sets this to an initial value, and doGetFBAppID replaces it when the server answers
	 * with auth 1.
	 */
	public static String APP_FB_ID ;
	private String Chaname,ServerID;
	/**
	 * These are static, so every instance shares them and each constructor call overwrites the
	 * values from the previous one.
	 */
	private static String GameID,PayTag,SDKGcid;
	private static Activity mActivity;
	/**
	 * Only the three-argument constructor sets this true; the static analytics wrappers do nothing
	 * while it is false.
	 */
	private static boolean boolMetaps;

    
	public static OnGetServerListEvent onGetServerListEvent;
	public interface OnGetServerListEvent {
	    void onCompleted(String result);
	}

	public static OnLoginEvent onLoginEvent;
	public interface OnLoginEvent {
	    void onSuccess(String Guid,String Token);
	    void onError(String desc);
	}
	
	public static OnBuyEvent onBuyEvent;
    public interface OnBuyEvent {
        void onCompleted(String result);
    }
	
	/**
	 * One receiver is registered under a separate filter per action and dispatches on the intent
	 * action. The matching listener must be set before its broadcast arrives, because it is called
	 * directly.
	 */
	private BroadcastReceiver mBroadcast = new BroadcastReceiver() {
 
		@Override
		public void onReceive(Context mContext, Intent mIntent) {

			String s,sToken,sGuid;
			if (MSG_SOFTSTARSDK_SDK_PAYMENT_RESULT.equals(mIntent.getAction()) ) {
				 // The RESULT extra is passed unchanged to onBuyEvent.
				 s = mIntent.getExtras().getString("RESULT");
			      Log.d("", "Payment reult:"+s );
			      onBuyEvent.onCompleted(s); 
	    	}   
			
			if (MSG_SOFTSTARSDK_SDK_LOGIN_SUCCESS.equals(mIntent.getAction()) ) {
			      Log.d("", "SDK Login OK" );
			      Bundle bundle;
			      bundle = mIntent.getExtras();
			      // The Guid and Token extras are forwarded in that order to onSuccess.
			      sGuid = bundle.getString("Guid");
			      sToken = bundle.getString("Token");
			      onLoginEvent.onSuccess(sGuid, sToken);    	
			}
			
			if (MSG_SOFTSTARSDK_SDK_LOGIN_ERROR.equals(mIntent.getAction()) ) {
				String desc = mIntent.getExtras().getString("desc");
				onLoginEvent.onError(desc);
			}
		}
		
	};  
	
    /**
     * A stored LoginType of 4 reads key "Guid". Any other value, including the default 0 when
     * nothing is stored, reads "Guid_0". A missing key yields "".
     */
    private String GetGUID()
    {
    	String ReturnGuid;
        SharedPreferences settings = mActivity.getSharedPreferences("Preference", Context.MODE_PRIVATE);
        int LoginType = settings.getInt("LoginType",0);
        if (LoginType == 4)
        	ReturnGuid = settings.getString("Guid",""); 
        else
        	ReturnGuid = settings.getString("Guid_0",""); 
        
        return ReturnGuid;
    }
    
    public String getFBAppID()
    {
    	return APP_FB_ID;
    }
    
    public void setFBAppID(String FB_APP_ID)
    {
    	APP_FB_ID = FB_APP_ID;
    }
    public void getServerList()
    {
    	String Guid = GetGUID();
    	// The path is GameID then Guid, so with no stored GUID the last segment is empty.
    	String URL = "https://mpay.gamestudio.example/fac_service/ServerList/" + GameID + "/" + Guid;

        Ion.with(mActivity.getApplicationContext())
        .load(URL)
        .asString()
        .setCallback(new FutureCallback<String>() {
            // The exception is not checked; the listener receives whatever result Ion hands back.
            @Override
            public void onCompleted(Exception e, String result) {
            	onGetServerListEvent.onCompleted(result);
            }
        });
    }
    
    public void setChaname(String Chaname)
    {
    	this.Chaname = Chaname;
    }
    
    public void setServerID(String ServerID)
    {
    	this.ServerID = ServerID;
    }
    public void doGetFBAppID()
    {
    	final String URL = "http://mmm.gamestudio.example/auth_sdk/get_fbappid/"+GameID;
    	Log.d("", "Get FB ID:" + URL);
        Ion.with(mActivity.getApplicationContext())
          .load(URL)
          .asString()
          .setCallback(new FutureCallback<String>() {
              @Override
              public void onCompleted(Exception e, String result) {
            	  Log.d("", "GET FB ID=" + result);
 	             try {
 	            	 Intent intent ;                	    		 
 	            	 
 	            	 // The reply must be JSON with "auth" and "desc". For example,
 	            	 // {"auth":"1","desc":"123"} sets APP_FB_ID to "123" and broadcasts ID "123".
 	            	 JSONObject jObj = new JSONObject(result);            		             			
 	            	 String auth = jObj.getString("auth");
 	 				// A non-numeric auth throws NumberFormatException, which the catch below
 	 				// handles.
 	 				int iauth = Integer.valueOf(auth).intValue();
                     if (iauth == 1){
                		 intent = new Intent();
                		 intent.putExtra("ID", jObj.getString("desc"));
                		 intent.setAction(MSG_SOFTSTARSDK_SDK_GET_FBAPP_ID);	
                		 APP_FB_ID = jObj.getString("desc");
                		 Log.d("", "APP_FB_ID="+APP_FB_ID);
                		 mActivity.sendBroadcast(intent); 
                     }
                     else
                     {
                		 String desc = jObj.getString("desc");
             			intent = new Intent();
             			// On any auth other than 1, the broadcast carries ID "ERROR" and APP_FB_ID
             			// keeps its earlier value.
             			intent.putExtra("ID", "ERROR");
             			intent.setAction(MSG_SOFTSTARSDK_SDK_GET_FBAPP_ID);	
             			mActivity.sendBroadcast(intent);                		 
                     }           	            		            		
 				} catch (Exception ex) {
     			     // Any failure, such as a null result or missing keys, is only logged and no
     			     // broadcast is sent.
     			     Log.d("", "Error:" + ex.getLocalizedMessage() );
 				}              	
              }
            });
    	
    }
     		
    private void registerAppReceiver(String action)
    {
        IntentFilter filter = new IntentFilter(action);
        // From API 33 on, the receiver is registered as not exported, so other apps cannot deliver
        // these actions to it; older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            mActivity.registerReceiver(mBroadcast, filter, Context.RECEIVER_NOT_EXPORTED);
        else
            mActivity.registerReceiver(mBroadcast, filter);
    }

    private void init()
    {
        registerAppReceiver(MSG_SOFTSTARSDK_FB_LOGIN_SUCCESS);
        registerAppReceiver(MSG_SOFTSTARSDK_FB_LOGIN_CANCELED);
        registerAppReceiver(MSG_SOFTSTARSDK_FB_LOGIN_ERROR);
        registerAppReceiver(MSG_SOFTSTARSDK_FB_LOGIN_SUCCESS);
        registerAppReceiver(MSG_SOFTSTARSDK_SDK_LOGIN_SUCCESS);
        registerAppReceiver(MSG_SOFTSTARSDK_SDK_LOGIN_ERROR);
        registerAppReceiver(MSG_SOFTSTARSDK_SDK_GET_FBAPP_ID);          
        registerAppReceiver(MSG_SOFTSTARSDK_SDK_PAYMENT_RESULT);          
        
		// Set before the request so getFBAppID returns this value until the async reply replaces
		// it.
		APP_FB_ID = "YOUR_FB_APP_ID";
    	doGetFBAppID();   	
    }
    
    // Intentionally does nothing
    public void setGoogleIABKey(String API_KEY)
    {    	    	
    }
    
	/**
	 * The gcid is split on "_". For example, "123_abc" gives GameID "123" and PayTag "abc", while
	 * "123" leaves PayTag at its previous static value, null if never set.
	 */
	public dordetorCoreKit(Activity m, String gcid){
		 mActivity = m;
		 SDKGcid = gcid;
		 String[] AfterSplit = gcid.split("_");
		 GameID = AfterSplit[0];
		 boolMetaps = false;
		 if (AfterSplit.length > 1)
		 {
			 PayTag = AfterSplit[1];
		 }
		 init();
	}

	public dordetorCoreKit(Activity m, String gcid, String MetapsID){
		 mActivity = m;
		 SDKGcid = gcid;
		 String[] AfterSplit = gcid.split("_");
		 GameID = AfterSplit[0];

        // Metaps is initialized and Analytics started before init, and boolMetaps is set, so the
        // wrappers below become active.
        Metaps.initialize(m,MetapsID);
        Analytics.start(m);
        boolMetaps = true;
		 
		 if (AfterSplit.length > 1)
		 {
			 PayTag = AfterSplit[1];
		 }
		init();
	}	
	
    /**
     * Listener setters store into static fields, so a later call from any instance replaces the
     * earlier listener.
     */
    public void setOnGetServerListEvent(OnGetServerListEvent _OnGetServerListEvent)
    {
    	onGetServerListEvent = _OnGetServerListEvent;
    }

    public void setOnLoginEvent(OnLoginEvent _OnLoginEvent)
    {
    	onLoginEvent = _OnLoginEvent;
    }
	
    public void setOnBuyEvent(OnBuyEvent _OnBuyEvent)
    {
    	onBuyEvent = _OnBuyEvent;
    }
    
	public String sdk_version()
	{
		return "Ver:1.14 2015/10/07";
	}
    
	/**
	 * ServerID and Chaname are null unless setServerID, setChaname or doGameLog ran first. This
	 * overload sends an empty style.
	 */
	public void sdk_login()
	{
       	Intent myIntent = new Intent(mActivity, sdk_login.class);       	
    	myIntent.putExtra("GAME_ID",GameID);
		myIntent.putExtra("server_id", ServerID);
		myIntent.putExtra("chaname", Chaname);		
		myIntent.putExtra("style", "");
    	mActivity.startActivity(myIntent);				
	}
    
	public void sdk_login(String style)
	{
       	Intent myIntent = new Intent(mActivity, sdk_login.class);       	
    	myIntent.putExtra("GAME_ID",GameID);
		myIntent.putExtra("server_id", ServerID);
		myIntent.putExtra("chaname", Chaname);		
		myIntent.putExtra("style", style);
    	mActivity.startActivity(myIntent);				
	}
	
	public void sdk_logout()
	{
		SharedPreferences settings = mActivity.getSharedPreferences("Preference", Context.MODE_PRIVATE);        
   	 	// Only the SDK_LOGIN flag is cleared; the stored GUID keys remain, so GetGUID still
   	 	// returns them.
   	 	settings.edit().putBoolean("SDK_LOGIN", false).commit();	
	}
	
	/**
	 * The payment result comes back later as the SDK_PAYMENT_RESULT broadcast handled by
	 * onBuyEvent.
	 */
	public void sdk_buy()
	{
		Intent intent = new Intent();
		intent.setClass(mActivity, dordetorPayment.class);
		intent.putExtra("GAME_ID",GameID);
		intent.putExtra("server_id", ServerID);
		intent.putExtra("chaname", Chaname);
		intent.putExtra("PayTag", PayTag);	
		mActivity.startActivity(intent);				
	}
	
	public void sdk_service()
	{
       	Intent myIntent = new Intent(mActivity, sdk_service.class);       	
    	myIntent.putExtra("GAME_ID",GameID);
		myIntent.putExtra("server_id", ServerID);
		myIntent.putExtra("chaname", Chaname);		
    	mActivity.startActivity(myIntent);				
	}

	public void doGameLog(String ServerID)
	{
		// Seconds since the epoch; the same value is both hashed and sent as timecall, so they
		// match.
		final long unixTime = System.currentTimeMillis() / 1000L;
		String Guid = GetGUID();
		// Also stored on the instance, so later login, buy and service intents carry this server
		// ID.
		this.ServerID = ServerID;
		
		// Request signature: MD5 of the parameters followed by the shared secret
		String TmpString = Guid+GameID+ServerID+String.valueOf(unixTime)+"YOUR_SIGN_SECRET"; 
		// For example, Guid "g", GameID "7", ServerID "s1" and time 1000 hash "g7s11000" followed
		// by the secret.
		String strMD5 = md5(TmpString);		
		
		Ion.with(mActivity.getApplicationContext())
        .load("https://mmm.gamestudio.example/auth_sdk/game_loginlog/")
        .setBodyParameter("Guid", Guid)
        .setBodyParameter("GameID", GameID)        
        .setBodyParameter("timecall", String.valueOf(unixTime))
        .setBodyParameter("ServerID", ServerID)
        .setBodyParameter("sign", strMD5)
        .asString()
        .setCallback(new FutureCallback<String>() {
            @Override
            public void onCompleted(Exception e, String result) {		
         	     // The response is only logged; nothing is reported back to the caller.
         	     Log.d("", "doGameLog Completed:" +  result);          	
            }
            });						
	}
	
	/**
	 * Each static wrapper is a no-op unless boolMetaps is true; trackEvent with three arguments
	 * below is gated the same way but is an instance method.
	 */
	public static void setAttribute(String attribName, String value) {
		if (boolMetaps)
			Analytics.setAttribute(attribName,value);
    }	
	
    public static void setLogEnabled(boolean logEnabled) {
    	if (boolMetaps)
    		Analytics.setLogEnabled(logEnabled);
    }	

    public static void setUserProfile(String profType, String profValue) {
    	if (boolMetaps)
    		Analytics.setUserProfile(profType,profValue);
    }	
    
    public static void trackAction()
    {
    	if (boolMetaps)
    		Analytics.trackAction();
    }    
    
    public static void trackSpend(String consumeType, String id, int debt)
    {
    	if (boolMetaps)
    		Analytics.trackSpend(consumeType,id,debt);
    }    

    public static void trackPurchase(String receipt, double price, String currencyCode)
    {
    	if (boolMetaps)
    		Analytics.trackPurchase(receipt,price,currencyCode);
    }    
    
    public void trackEvent(String eventType, String objectId, int num)
    {
    	if (boolMetaps)
    		Analytics.trackEvent(eventType,objectId,num);
    }    

    public static void trackEvent(String category, String name)
    {
    	if (boolMetaps)
    		Analytics.trackEvent(category,name);
    }    

    public static void traceStop()
    {
    	// Uses the static mActivity, which is the activity of the most recently constructed
    	// instance.
    	if (boolMetaps)
    		Analytics.stop(mActivity);
	}
    
    /**
     * Hashes the bytes of the string in the platform default charset and returns 32 lowercase hex
     * digits, or "" if the digest cannot be obtained.
     */
    private static final String md5(final String toEncrypt) {
        try {
            final MessageDigest digest = MessageDigest.getInstance("md5");
            digest.update(toEncrypt.getBytes());
            final byte[] bytes = digest.digest();
            final StringBuilder sb = new StringBuilder();
            for (int i = 0; i < bytes.length; i++) {
                // A negative byte prints as its unsigned value, so -1 becomes "FF", which is then
                // lowercased to "ff".
                sb.append(String.format("%02X", bytes[i]));
            }
            return sb.toString().toLowerCase();
        } catch (Exception exc) {
            return "";
        }
    }	    
}
