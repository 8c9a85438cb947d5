/*
 * Backs an expandable list where each group is a subject string and its children are the message
 * strings stored under that subject in the map. Group positions also index nid_list and
 * status_list, so both lists must line up with subjects. Each child row carries a reply button.
 * When the group's status is not 1, tapping it opens a text-entry dialog and reads the stored
 * login credentials from the "Preference" shared preferences. It then signs the request with md5,
 * posts the reply through Ion and shows the response's desc field in a dialog.
 */
package com.dordetor.softstarsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ExpandableListAdapter extends BaseExpandableListAdapter {
	 
	/**
	 * Held as an Activity rather than a plain Context because getChildView calls its
	 * getLayoutInflater and the dialogs are built on it.
	 */
	private Activity context;
	/**
	 * Looked up by subjects.get(groupPosition) in getChild, getChildrenCount and getChildView, so
	 * a subject with no entry in this map makes those calls throw a NullPointerException.
	 */
	private Map<String, List<String>> messagesBySubject;
	private List<String> subjects;
	/**
	 * Parallel to subjects: the entry at a group position becomes a path segment of that group's
	 * reply URL.
	 */
	private List<String> nid_list;
	private String GameID;
	private String ServerID;
	/**
	 * Parallel to subjects; entries go through Integer.valueOf when a reply button is clicked or a
	 * group's last row is drawn, so a non-numeric entry throws NumberFormatException there. Value
	 * 1 blocks the reply dialog.
	 */
	private List<String> status_list;
	
	public ExpandableListAdapter(Activity context, List<String> subjects, Map<String, List<String>> messagesBySubject, List<String> nid_list, String GameID, String ServerID, List<String> status_list) {
		this.context = context;
		this.messagesBySubject = messagesBySubject;
		this.subjects = subjects;
		this.nid_list = nid_list;
		this.GameID = GameID;
		this.ServerID = ServerID;
		this.status_list = status_list;
	}
 

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return messagesBySubject.get(subjects.get(groupPosition)).get(childPosition);
	}
 
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are positions inside the group, so they are unique only within one group.
		return childPosition;
	}
 
	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		final String message = (String) getChild(groupPosition, childPosition);
		LayoutInflater inflater = context.getLayoutInflater();
 

		// Rows are recycled, so a reused view keeps whatever listener and visibility it had
		// before; the listener is therefore replaced on every call.
		if (convertView == null) {
			convertView = inflater.inflate(MResource.getIdByName(context, "layout", "sdk_child_item"), null);
		}
 
		TextView item = convertView.findViewById(MResource.getIdByName(context, "id", "laptop"));
		
		Button btnReply = convertView.findViewById(MResource.getIdByName(context, "id", "btnReply"));
		// The new listener captures the current groupPosition, so a recycled row posts to the nid
		// and status of the group it now shows.
		btnReply.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				
				// Status 1 makes the click do nothing; any other value opens the reply dialog.
				if(Integer.valueOf(status_list.get(groupPosition)) != 1) {
				
					final EditText txtData = new EditText(context);
					
					new AlertDialog.Builder(context)
		    	      .setTitle("")
		    	      .setMessage("")
		    	      .setView(txtData)
		    	      .setPositiveButton("Send", new DialogInterface.OnClickListener() {
		    	          public void onClick(DialogInterface dialog, int whichButton) {
		    	      		String strData = txtData.getText().toString();
		    	      		
		    	      		String AccID;
		    	      		String Uid;
		    	      		String Token;
		    	      		
		    	      		// These are the keys written by sdk_login: LoginType 4 reads the
		    	      		// unsuffixed Uid, AccID and Token, and any other type reads the "_0"
		    	      		// set. Missing keys read as empty strings.
		    	      		SharedPreferences settings = context.getSharedPreferences("Preference", Context.MODE_PRIVATE);
		    	      		if(settings.getInt("LoginType", 0) == 4)
		    	      		{
		    	      			Uid = settings.getString("Uid", "");
		    	      			AccID = settings.getString("AccID", "");
		    	      			Token = settings.getString("Token", "");
		    	      		}
		    	      		else
		    	      		{
		    	      			Uid = settings.getString("Uid_0", "");
		    	      			AccID = settings.getString("AccID_0", "");
		    	      			Token = settings.getString("Token_0", "");
		    	      		}
		     		
		    	      		// Seconds since the epoch; the same value feeds both the signature and
		    	      		// the timecall parameter, so the server can recompute the sign from
		    	      		// the fields it receives.
		    	      		long unixTime = System.currentTimeMillis() / 1000L;  
		    	      		// AccID is URL-encoded before it is hashed and sent, while Uid and
		    	      		// Token stay raw; for example "a b" becomes "a+b" in both the sign
		    	      		// input and the AccID field.
		    	      		AccID = URLEncoder.encode(AccID);
		    	      		
		    	      		// request signature over account, uid, time and token
		    	      		String s = AccID + Uid + "" + String.valueOf(unixTime) + Token;
		    	      		String strMD5 = md5(s);
		    	      		
		    	      		String nid = nid_list.get(groupPosition);
			              	Ion.with(context)
			              	// load the (post) url
			              	.load("https://auth.gameportal.example/auth_sdk/service_new/"+nid+"/")
			              	.setBodyParameter("AccID", AccID)
			              	.setBodyParameter("Uid", Uid)
			              	.setBodyParameter("Token", Token)
			              	.setBodyParameter("timecall", String.valueOf(unixTime))
			              	.setBodyParameter("GameID", GameID)
			              	.setBodyParameter("ServerID", ServerID)
			              	.setBodyParameter("Content", strData)
			              	.setBodyParameter("sign", strMD5)
			              	// execute it
			              	.asString()
			              	// show the server's reply in a dialog
			              	.setCallback(new FutureCallback<String>() {
			              		@Override
			              		public void onCompleted(Exception e, String result)
			              		{
			              			// A null result after a network error, invalid JSON, or a
			              			// missing "auth" or "desc" all land in the catch and are only
			              			// logged, so the user sees no dialog.
			              			try {
			              				Log.d("", "Post=" + result);
			              				JSONObject obj = new JSONObject(result);
			              				// The value is discarded; the call only throws when "auth"
			              				// is absent, which stops before the dialog.
			              				obj.getString("auth");
			              				
			              				String desc = obj.getString("desc");
			              			
			    	              		// The desc text is shown whatever value auth has.
			    	              		AlertDialog.Builder MyAlertDialog = new AlertDialog.Builder(context);
			    	        			MyAlertDialog.setTitle("");
			    	        			MyAlertDialog.setMessage(desc);
			    	        			DialogInterface.OnClickListener OkClick = new DialogInterface.OnClickListener() {
			    	        		      public void onClick(DialogInterface dialog, int which)
			    	        		      { 
			    	        		    	 
			    	        		      }
			    	        		    };
			    					    MyAlertDialog.setNeutralButton("", OkClick);
			    					    MyAlertDialog.show();
			    	              		
			              				
			              			}
			              			catch(Exception ex)
			              			{
			              				Log.d("", "Error:"+ex.getLocalizedMessage());
			              			}
			              		}
			              	});

		    	              	
		    	          }
		    	      })
		    	      .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		    	          public void onClick(DialogInterface dialog, int whichButton) {
		    	             
		    	          }
		    	      }).show();
				}
			}
		});
		
		// The first row never shows the button, and middle rows hide it. The last row shows it
		// when status is 1 or when its 1-based index is even. Example: with 4 messages, child 3 is
		// last and (3+1)%2 is 0, so it is shown. With 3 messages, child 2 gives 3%2 = 1 and
		// visibility is not set here. A one-message group takes the first branch and stays hidden.
		if(childPosition == 0)
		{
			btnReply.setVisibility(Button.INVISIBLE);
		}
		else
		if(childPosition == (messagesBySubject.get(subjects.get(groupPosition)).size()-1))
		{	
			if(Integer.valueOf(status_list.get(groupPosition)) == 1)
			{
				btnReply.setVisibility(Button.VISIBLE);
				btnReply.setText("");
			}
			else
			if((childPosition+1) % 2 == 0)
			{
				btnReply.setVisibility(Button.VISIBLE);
				btnReply.setText("");
			}
		}
		else
		{
			btnReply.setVisibility(Button.INVISIBLE);
		}

		item.setText(message);
		return convertView;
	}
 
	@Override
	public int getChildrenCount(int groupPosition) {
		return messagesBySubject.get(subjects.get(groupPosition)).size();
	}
 
	@Override
	public Object getGroup(int groupPosition) {
		return subjects.get(groupPosition);
	}
 
	@Override
	public int getGroupCount() {
		return subjects.size();
	}
 
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}
 
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		String subject = (String) getGroup(groupPosition);
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(MResource.getIdByName(context, "layout", "sdk_group_item"), null);
		}
		// Group and child layouts use the same text view id name.
		TextView item = convertView.findViewById(MResource.getIdByName(context, "id", "laptop"));
		
		item.setTypeface(null, Typeface.BOLD);
		item.setText(subject);
		return convertView;
	}
 
	@Override
	public boolean hasStableIds() {
		return true;
	}
 
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
	/**
	 * Hashes toEncrypt's bytes in the platform default charset and formats each byte as two
	 * uppercase hex digits. Negative bytes are formatted unsigned, so 0xAB gives "AB". The result
	 * is then lowercased into 32 characters. Any exception returns an empty string instead of
	 * throwing.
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

}
