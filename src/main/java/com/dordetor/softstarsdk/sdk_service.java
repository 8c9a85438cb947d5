/*
 * Runs a support screen with three panels, switched by buttons: one sends a new post (subject and
 * content), one lists past posts and loads each post's replies when it is expanded, and one links
 * a Facebook account. Each server call uses the same steps. It reads the account id, uid and token
 * from the "Preference" SharedPreferences, choosing the key set by LoginType. It signs them with a
 * lowercase hex MD5, posts form fields through Ion, and treats a JSON "auth" of 1 as success. The
 * history lists are index-aligned and shared with the list adapter, so getHistoryData must fill
 * them before a group expand can look up a post id by position.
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
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ExpandableListView.OnGroupExpandListener;
import android.widget.LinearLayout;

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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class sdk_service extends Activity {
	private EditText edTitle,edContent;
	private Button btnCancel,btnSend;
	private Button btnNewPost,btnHistory;
	private Button btnFBSetup,btnFBS,btnLogout;
	private LinearLayout layHistory,layNewPost;
	
	/**
	 * Taken from the launching intent's extras "GAME_ID" and "server_id". Every request sends
	 * GameID, but only new posts send ServerID.
	 */
	private String GameID,ServerID;
	/**
	 * Both stay unset until btnFBS is clicked while a Facebook app id is configured.
	 * onActivityResult forwards results to callbackManager.
	 */
	private CallbackManager callbackManager ; 
    private LoginManager loginManager; 
    
    
    /**
     * Both lists are parallel to groupList: index i of each describes the same history entry.
     * nid_list holds the server id that service_query needs for that entry.
     */
    private List<String> nid_list,status_list; 
	private List<String> groupList; 
	private List<String> childList; 
	/**
	 * Maps a subject to its reply texts. LinkedHashMap keeps insertion order. Posts with the same
	 * subject share one key, so a later put replaces the earlier list.
	 */
	private Map<String, List<String>> messagesBySubject;
	private ExpandableListView expListView; 
	private ExpandableListAdapter  expListAdapter; 
	
    protected void onCreate(Bundle savedInstanceState)
    {
    	// The Facebook SDK is set up before super.onCreate, and only when a non-empty app id is
    	// configured. Otherwise the Facebook login path in btnFBS is skipped as well.
    	if (dordetorCoreKit.APP_FB_ID.length() > 0)
		{
 		   FacebookSdk.sdkInitialize(getApplicationContext());
		   FacebookSdk.setApplicationId(dordetorCoreKit.APP_FB_ID);
		}
    	super.onCreate(savedInstanceState);
    	
    	// requestWindowFeature has to run before setContentView, or the platform rejects it.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
    			WindowManager.LayoutParams.FLAG_FULLSCREEN);
    	
    	// Layout and view ids are looked up by name at runtime, so this code works with whatever
    	// resources the host package defines. getIdentifier returns 0 when a name is missing.
    	int id_service_layout = getResources().getIdentifier("sdk_service_layout", "layout", this.getPackageName());
    	int id_btnNewPost = getResources().getIdentifier("btnNewPost", "id", this.getPackageName());
    	int id_btnHistory = getResources().getIdentifier("btnHistory", "id", this.getPackageName());
    	int id_btnFBSetup = getResources().getIdentifier("btnFBSetup", "id", this.getPackageName());
    	int id_btnCancel = getResources().getIdentifier("btnCancel", "id", this.getPackageName());
    	int id_btnSend = getResources().getIdentifier("btnSend", "id", this.getPackageName());
    	int id_btnFBS = getResources().getIdentifier("btnFBS", "id", this.getPackageName());
        	int id_btnLogout = getResources().getIdentifier("btnLogout", "id", this.getPackageName());
    	int id_edTitle = getResources().getIdentifier("edTitle", "id", this.getPackageName());
    	int id_edContent = getResources().getIdentifier("edContent", "id", this.getPackageName());
    	int id_layNewPost = getResources().getIdentifier("layNewPost", "id", this.getPackageName());
    	int id_layHistory = getResources().getIdentifier("layHistory", "id", this.getPackageName());

    	int id_laptop_list = getResources().getIdentifier("laptop_list", "id", this.getPackageName());
    	
    	setContentView(id_service_layout);
    	
    	btnNewPost = findViewById(id_btnNewPost);
    	btnHistory = findViewById(id_btnHistory);
    	btnFBSetup = findViewById(id_btnFBSetup);
    	btnCancel = findViewById(id_btnCancel);
    	btnSend = findViewById(id_btnSend);
    	btnFBS = findViewById(id_btnFBS);
        btnLogout = findViewById(id_btnLogout);
        edTitle = findViewById(id_edTitle);
    	edContent = findViewById(id_edContent);
    	layNewPost = findViewById(id_layNewPost);
    	layHistory = findViewById(id_layHistory);
    	expListView = findViewById(id_laptop_list);
 
    	Bundle extras;
        extras = getIntent().getExtras();
        GameID = extras.getString("GAME_ID");
        ServerID = extras.getString("server_id");
    	
    	
    	groupList = new ArrayList<String>();
    	nid_list = new ArrayList<String>();
    	status_list = new ArrayList<String>();
    	messagesBySubject = new LinkedHashMap<String, List<String>>();
    	
		SharedPreferences settings = getSharedPreferences("Preference", Context.MODE_PRIVATE);
		// The flag is stored as a string. "1" means an account is already linked, so the setup
		// button is hidden. Text that is not a number makes Integer.valueOf throw, and the catch
		// block then hides both Facebook buttons.
		String AccWSGFlag = settings.getString("AccWSGFlag", "0");
		Log.d("", ""+AccWSGFlag);
		
    	// btnFBS starts hidden and only btnFBSetup's click shows it.
    	btnFBS.setVisibility(View.INVISIBLE);
    	try{
    		if (Integer.valueOf(AccWSGFlag) == 1)
        	{
        		btnFBSetup.setVisibility(View.INVISIBLE);	
        	}
        	else
        	{
        		btnFBSetup.setVisibility(View.VISIBLE);		
        	}
    	}catch(Exception e)
    	{  		
    		btnFBSetup.setVisibility(View.INVISIBLE);	
    		btnFBS.setVisibility(View.INVISIBLE);		
    	}
    	
    	

    	btnLogout.setOnClickListener(new OnClickListener(){
    		
			public void onClick(View v) 
			{    				
				SharedPreferences settings = getSharedPreferences("Preference", Context.MODE_PRIVATE);
				// commit writes the cleared SDK_LOGIN flag synchronously before the activity
				// closes.
				settings.edit().putBoolean("SDK_LOGIN", false).commit();
			    finish();
			}
    		});
    	
    	btnCancel.setOnClickListener(new OnClickListener(){
    		
			public void onClick(View v) 
			{    				
			     finish();	    				
			}
    		});
    	
    	btnSend.setOnClickListener(new OnClickListener(){
    		
			public void onClick(View v) 
			{    				
			     sendPostData();	    				
			}
    		});
    	
    	// The three tab buttons each show one panel and hide the others. Every tab except Facebook
    	// setup also hides btnFBS.
    	btnNewPost.setOnClickListener(new OnClickListener(){
    		
			public void onClick(View v) 
			{    				
				btnFBS.setVisibility(View.INVISIBLE);
				layNewPost.setVisibility(View.VISIBLE);
				layHistory.setVisibility(View.INVISIBLE);
			}
    		});
    	btnHistory.setOnClickListener(new OnClickListener(){
    		
			public void onClick(View v) 
			{    				
				btnFBS.setVisibility(View.INVISIBLE);
				layNewPost.setVisibility(View.INVISIBLE);
				layHistory.setVisibility(View.VISIBLE);
				
				// History is fetched again each time the tab opens, replacing the previous list.
				getHistoryData();
			}
    		});
    	
    	btnFBSetup.setOnClickListener(new OnClickListener(){
    		
			public void onClick(View v) 
			{    				
				btnFBS.setVisibility(View.VISIBLE);	
				layNewPost.setVisibility(View.INVISIBLE);
				layHistory.setVisibility(View.INVISIBLE);
			}
    		});
    	
    	
    	btnFBS.setOnClickListener(new OnClickListener(){
    		
			public void onClick(View v) 
			{    				
				if (dordetorCoreKit.APP_FB_ID.length() != 0)
				{
					// Each click creates a fresh CallbackManager and registers a new callback on
					// the shared LoginManager instance.
					callbackManager = CallbackManager.Factory.create(); 
				 
					loginManager = LoginManager.getInstance(); 
					loginManager.registerCallback(callbackManager, 
				        new FacebookCallback<LoginResult>() { 
				            public void onSuccess(LoginResult loginResult) { 
				            	 
				            	 // After login succeeds, a Graph "me" request fetches the user's
				            	 // id and email. If the response has no error, both are saved and
				            	 // the id is sent to doFBSetup for binding.
				            	 GraphRequest request = GraphRequest.newMeRequest( 
				         				  
				         				loginResult.getAccessToken(), 
				         				 new GraphRequest.GraphJSONObjectCallback() { 
				         				  
				         				@Override 
				         				public void onCompleted( 
				         				  JSONObject object, 
				         				  GraphResponse response) { 
				         					if (response.getError()  == null) 
				         					{ 
				         						
				         						Log.d("", ""); 
				         						String email = object.optString("email"); 
				         						String id = object.optString("id");       
				         						SharedPreferences settings = getSharedPreferences("Preference", Context.MODE_PRIVATE);
				     					        settings.edit().putString("FBID", id).commit();
				     					        settings.edit().putString("FBEmail", email).commit();
				     					        doFBSetup(id); 
				         					} 
				         				} 
				         			}); 
				         		request.executeAsync(); 
				         		
				              
				            } 
				            public void onCancel() { 
				            	Log.d("", "FB Login onCancel"); 
				            } 
				            public void onError(FacebookException exception) { 
				            	Log.d("", "FB Login onError"); 
				            } 
				        }); 
				    
				        // Only public_profile and email are requested. The email field of the
				        // Graph response depends on the second permission.
				        Collection<String> permissions = Arrays.asList("public_profile", "email"); 
				        loginManager.logInWithReadPermissions(sdk_service.this, permissions); 
				        
				}//APP_FB_ID
					    				
			}
    		});
    	
    	// The adapter is given the same list and map instances that the network callbacks later
    	// clear and refill, so notifyDataSetChanged is enough to refresh the view.
    	expListAdapter = new ExpandableListAdapter(this, groupList, messagesBySubject,nid_list,GameID,ServerID,status_list);
    	expListView.setAdapter(expListAdapter);
    	// Load the replies of a ticket when its group is expanded
    	expListView.setOnGroupExpandListener(new OnGroupExpandListener() {
    	@Override
    		public void onGroupExpand(int groupPosition) 
    	{

    		// The signature covers the URL-encoded AccID, then Uid, unix seconds and Token. For
    		// example, AccID "a b", Uid "7", time 100 and token "t" give "a+b7100t", which is then
    		// hashed with md5.
    		String Uid = GetUID();
    		String AccID = GetAccID();
    		String Token = GetToken();
    		long unixTime = System.currentTimeMillis() / 1000L;

    		// AccID is encoded before signing, so the server must check the signature against the
    		// encoded form. That same encoded value is the one posted.
    		AccID = URLEncoder.encode(AccID);
    		String s = AccID+Uid+""+String.valueOf(unixTime)+Token;

    		String strMD5 = md5(s);

    		String action = "https://sdk-host.example/auth_sdk/service_query/";
    		Ion.with(sdk_service.this)
    		  .load(action)
    		  .setBodyParameter("AccID", AccID)
    		  .setBodyParameter("Uid", Uid)
    		  .setBodyParameter("Token", Token)
    		  .setBodyParameter("timecall", ""+String.valueOf(unixTime))
    		  .setBodyParameter("GameID", GameID)
    		  .setBodyParameter("sign", ""+strMD5)
    		  .setBodyParameter("id", ""+nid_list.get(groupPosition))
    		  .asString()
    		  .setCallback(new FutureCallback<String>() {
    		      @Override
    		      public void onCompleted(Exception e, String result) {
    		    	try
    		    	{		      
    			    	JSONObject obj = new JSONObject(result);
    			     	Log.d("", "Get List="+result);
    			     	String auth = obj.getString("auth");
    			     			
    			    	// A non-numeric auth throws here and the response is only logged. Any
    			    	// value other than 1 leaves the current replies unchanged.
    			    	if (Integer.valueOf(auth) == 1 )
    	    			{
    			    		JSONArray desc = obj.getJSONArray("desc");
    				    	// The subject's reply list is emptied before refilling, so replies are
    				    	// loaded fresh on every expand instead of being appended.
    				    	messagesBySubject.get(groupList.get(groupPosition)).clear();
    				    	
    			    		for (int record=0; record < desc.length(); record++)
    			    		{  	
    			    			JSONObject x = desc.getJSONObject(record);
    			    			String content = x.getString("Content");
    			    			messagesBySubject.get(groupList.get(groupPosition)).add(content); //child      			    		
    			    		}//for
    			    		expListAdapter.notifyDataSetChanged();
    	    			}
    			   	}
    			   	catch(Exception ex)
    				{
    			    		Log.d("", "Error:"+ex.getLocalizedMessage());			    		
    				} 
    		      }
    		  });
    		}
    	});

    	expListView.setOnChildClickListener(new OnChildClickListener() 
    	{
    	    public boolean onChildClick(ExpandableListView parent, View v,
    	        int groupPosition, int childPosition, long id) {
    	    	    // Returning true marks the child click as handled, so tapping a reply has no
    	    	    // other effect.
    	    	    return true;
    	    }
    	});
    
    }
    /**
     * Posts to service_list with the common signed fields. On auth 1 it rebuilds the post list
     * that the expandable list shows.
     */
    private void getHistoryData()
	{	
		 
	    	String Uid = GetUID();
	    	String AccID = GetAccID();
	    	String Token = GetToken();
	    	long unixTime = System.currentTimeMillis() / 1000L;
	    	
	    	 AccID = URLEncoder.encode(AccID);
	    	 String s = AccID+Uid+""+String.valueOf(unixTime)+Token;
	    	
	    	 String strMD5 = md5(s);
	    	 
	    	 String action = "https://sdk-host.example/auth_sdk/service_list/";
	    	 Ion.with(sdk_service.this)
	    	  .load(action)
	    	  .setBodyParameter("AccID", AccID)
	    	  .setBodyParameter("Uid", Uid)
	    	  .setBodyParameter("Token", Token)
	    	  .setBodyParameter("timecall", ""+String.valueOf(unixTime))
	    	  .setBodyParameter("GameID", GameID)
	    	  .setBodyParameter("sign", ""+strMD5)
	    	  .asString()
	    	  .setCallback(new FutureCallback<String>() {
	    	      @Override
	    	      public void onCompleted(Exception e, String result) {
	    	    	try
	    	    	{		      
	    		    	JSONObject obj = new JSONObject(result);
	    		     	Log.d("", "Get List="+result);
	    		     	String auth = obj.getString("auth");
	    		     			
	    		    	if (Integer.valueOf(auth) == 1 )
	    	    			{
	    		    		
	    		    		 	// All four collections are cleared together so the new entries
	    		    		 	// start at index 0 in each and stay aligned.
	    		    		 	groupList.clear();       
	    				     	messagesBySubject.clear();  
	    				     	nid_list.clear();
	    				     	status_list.clear();
	    		    		
	    		    		
	    		    		JSONArray desc = obj.getJSONArray("desc");
	    		    		
	    		    		for (int record=0; record < desc.length(); record++)
	    		    		{  	
	    		    			JSONObject x = desc.getJSONObject(record);
	    		    			String title = x.getString("Subject");
	    		    			
	    		    			groupList.add(title); 
		    		    		nid_list.add(x.getString("id")); 
		    		    		status_list.add(x.getString("Status"));
		    			    	/**
		    			    	 * Each post starts with an empty reply list. Replies are fetched
		    			    	 * only when its group is expanded.
		    			    	 */
		    			    	childList = new ArrayList<String>(); 			    	
	    		    			messagesBySubject.put(title, childList);
	    		    	
	    		    		}//for    		    			    		
	    		    		expListAdapter.notifyDataSetChanged();
	    		    		
	    		    		
	    	    			}
			
	    		   	}
	    		   	catch(Exception ex)
	    				{
	    		    		Log.d("", "Error:"+ex.getLocalizedMessage());			    		
	    				} 
	    	      }
	    	  });
	    	
	    		
		}
    /**
     * Asks the server to bind the given Facebook user id to the current account, signed in the
     * same way as the other requests.
     */
    private void doFBSetup(String fbid)
   	{	
   		String Uid = GetUID();
   		String AccID = GetAccID();
   		String Token = GetToken();
   		long unixTime = System.currentTimeMillis() / 1000L;  			

   		 AccID = URLEncoder.encode(AccID);
   		String s = AccID+Uid+""+String.valueOf(unixTime)+Token;

   		String strMD5 = md5(s);
   		
   		 String action = "https://sdk-host.example/auth_login/accBind/";
   		Ion.with(this)
   		  .load(action)
   		  .setBodyParameter("AccID", AccID)
   		  .setBodyParameter("Uid", Uid)
   		  .setBodyParameter("Token", Token)
   		.setBodyParameter("timecall", ""+String.valueOf(unixTime))
		  .setBodyParameter("GameID", GameID)
   		  .setBodyParameter("FBuid", fbid)
   		  .setBodyParameter("sign", ""+strMD5)
   		  .asString()
   		  .setCallback(new FutureCallback<String>() {
   			  @Override
   			  public void onCompleted(Exception e, String result) { 
   				// The post form is cleared on every response, success or failure, before the JSON
   				// is parsed.
   				edTitle.setText("");
		  		edContent.setText("");
		  		try
		    	{		      
			    	JSONObject obj = new JSONObject(result);
			     	String auth = obj.getString("auth");
			     			
			    	if (Integer.valueOf(auth) == 1 )
	    			{
			    		JSONObject desc = obj.getJSONObject("desc");	    		
			    		
		    			// These reads throw if either key is missing, so neither preference is
		    			// written unless both are present.
		    			desc.getString("AccWSGFlag");
		    			desc.getString("FBID");
		    			SharedPreferences settings = getSharedPreferences("Preference", Context.MODE_PRIVATE);
				        // The saved AccWSGFlag is what onCreate reads next time to decide whether
				        // to offer the Facebook setup button.
				        settings.edit().putString("AccWSGFlag", desc.getString("AccWSGFlag")).commit();
				        settings.edit().putString("FBID", desc.getString("FBID")).commit();
				        
				        btnFBSetup.setVisibility(View.INVISIBLE);	
				        btnFBS.setVisibility(View.INVISIBLE);		
	    			}
			    	else
			    	{
			    		// On failure "desc" is a plain message string, not an object. It is shown
			    		// in a dialog whose button simply closes it.
			    		String desc = obj.getString("desc");
					    AlertDialog.Builder MyAlertDialog = new AlertDialog.Builder(sdk_service.this);
	        	        MyAlertDialog.setTitle("");
	        	        MyAlertDialog.setMessage(desc);
	        	        DialogInterface.OnClickListener OkClick = new DialogInterface.OnClickListener()
	        	        {
	        	            public void onClick(DialogInterface dialog, int which)
	        	            {
	        	            }
	        	        };
	   
	        	        MyAlertDialog.setNeutralButton("", OkClick);
	        	        MyAlertDialog.show();
	                
			    	}
			   	}catch(Exception ex)
					{
		    		Log.d("", "Error:"+ex.getLocalizedMessage());			    		
					} 
   		      }
   		  });
   		
   		
   	}
    
/**
 * Submits the subject and content as a new post to service_new with the signed fields plus
 * ServerID.
 */
private void sendPostData()
{	
	 Log.d("", "sendPostData");
		 
	
    	String Uid = GetUID();
    	String AccID = GetAccID();
    	String Token = GetToken();
    	long unixTime = System.currentTimeMillis() / 1000L;
    	
    	 AccID = URLEncoder.encode(AccID);
    	 String s = AccID+Uid+""+String.valueOf(unixTime)+Token;
    	
    	 String strMD5 = md5(s);
    	 
    	 String action = "https://sdk-host.example/auth_sdk/service_new/-1/";
    	 Ion.with(sdk_service.this)
    	  .load(action)
    	  .setBodyParameter("AccID", AccID)
    	  .setBodyParameter("Uid", Uid)
    	  .setBodyParameter("Token", Token)
    	  .setBodyParameter("timecall", ""+String.valueOf(unixTime))
  		  .setBodyParameter("GameID", GameID)
    	  .setBodyParameter("ServerID", ServerID)
    	  .setBodyParameter("Subject", ""+edTitle.getText().toString())
    	  .setBodyParameter("Content", ""+edContent.getText().toString())
    	  .setBodyParameter("sign", ""+strMD5)
    	  .asString()
    	  .setCallback(new FutureCallback<String>() {
    	      @Override
    	      public void onCompleted(Exception e, String result) {
    	    	  try
    		    	{		      
    		    		Log.d("", "Post="+result);
    		    		JSONObject obj = new JSONObject(result);
    		     		// The fields are cleared only on success. The server's "desc" message is
    		     		// shown in a dialog whether or not auth is 1.
    		     		if (Integer.valueOf(obj.getString("auth")) == 1 )
    		     		{
    		    	    	  edTitle.setText("");
    		    	    	  edContent.setText("");
    		     		}
    		    		
    		        	String desc = obj.getString("desc");
    		    	
        			    AlertDialog.Builder MyAlertDialog = new AlertDialog.Builder(sdk_service.this);
        	          MyAlertDialog.setTitle("");
        	          MyAlertDialog.setMessage(desc);
        	           DialogInterface.OnClickListener OkClick = new DialogInterface.OnClickListener()
        	           {
        	            public void onClick(DialogInterface dialog, int which)
        	                    {
        	                   }
        	            };
   
        	        MyAlertDialog.setNeutralButton("", OkClick);
        	        MyAlertDialog.show();		    		     		  		    			
    		   	}catch(Exception ex)
    				{
    		    	Log.d("", "Error:"+ex.getLocalizedMessage());			    		
    				} 
    	      }
    	  });
    	
    		
	}
        
/**
 * Hashes the string's bytes in the platform default charset and writes each of the 16 digest bytes
 * as two hex digits, giving 32 lowercase characters. %02X treats a Byte as unsigned, so byte -1
 * becomes "FF" and then "ff", and 10 becomes "0a". If the digest cannot be created, the empty
 * string is returned.
 */
private static final String md5(final String toEncrypt) 
{
    String s = "";
    	try 
    	{
        final MessageDigest digest = MessageDigest.getInstance("md5");
        digest.update(toEncrypt.getBytes());
        final byte[] bytes = digest.digest();
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) 
        {
            sb.append(String.format("%02X", bytes[i]));
        }
        s = sb.toString().toLowerCase();
	    
    	} 
    	catch (Exception exc)
    	{		    
    		return s;
    	}
    
    return s;
}
//Get Android info=========
private String getDeviceName() 
{
    String manufacturer = Build.MANUFACTURER;
    String model = Build.MODEL;
    // The prefix test is case-sensitive. With manufacturer "maker" and model "m2" the result is
    // "Maker m2". A model "maker m2" is returned alone as "Maker m2".
    if (model.startsWith(manufacturer)) 
      return capitalize(model);
    else 
      return capitalize(manufacturer) + " " + model;
}

private String capitalize(String s) 
{
   // Null and empty input both give "". Otherwise only the first character is uppercased and the
   // rest is left as is.
   if (s == null || s.length() == 0) 
   {
      return "";
   }
   char first = s.charAt(0);
   if (Character.isUpperCase(first)) 
   {
      return s;
   } else {
     return Character.toUpperCase(first) + s.substring(1);
   } 
}
//Get Android info=========
@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) { 
	super.onActivityResult(requestCode, resultCode, data); 
		  // Passing the result on lets the Facebook login callback registered in btnFBS's click
		  // handler receive the login outcome.
		  callbackManager.onActivityResult(requestCode, resultCode, data); 
	}
private String GetUID()
{
	SharedPreferences settings = getSharedPreferences("Preference", Context.MODE_PRIVATE);

	// LoginType 4 reads the unsuffixed keys, and any other value, including the default 0, reads
	// the "_0" keys. A missing key yields "". GetAccID and GetToken follow the same rule.
	int LoginType =  settings.getInt("LoginType", 0);
	String s = "";
	
	if (LoginType == 4)
	{
		s = settings.getString("Uid", ""); 
	}
	else
	{
		s = settings.getString("Uid_0", ""); 
	}

	return s;
	
}
private String GetAccID()
{	
	String s = "";
	
	SharedPreferences settings = getSharedPreferences("Preference", Context.MODE_PRIVATE);
	int LoginType =  settings.getInt("LoginType", 0);
	
	if (LoginType == 4)
	{
		s = settings.getString("AccID", ""); 
	}
	else
	{
		s = settings.getString("AccID_0", ""); 
	}
	return s;
}
private String GetToken()
{
	String s = "";
	
	SharedPreferences settings = getSharedPreferences("Preference", Context.MODE_PRIVATE);
	int LoginType =  settings.getInt("LoginType", 0);
	if (LoginType == 4)
	{
		s= settings.getString("Token", ""); 
	}
	else
	{
		s = settings.getString("Token_0", ""); 
	}
	return s;
}


}
