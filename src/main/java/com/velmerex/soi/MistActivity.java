/*
 * Forwards creation, pause, resume, destruction, back presses and activity results to native
 * methods in the Mist library, which is loaded in onCreate.
 */
package com.velmerex.soi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class MistActivity extends Activity {
	long Mist;
	long VelmeRex;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The library must load before CreateCallback runs, since calling an unbound native method
		// throws UnsatisfiedLinkError.
		System.loadLibrary("Mist");
		CreateCallback();
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
		ActivityResultCallback(requestCode, resultCode, data);
    }
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		DestroyCallback();
	}

	@Override
	public void onPause() {
		super.onPause();
		PauseCallback();
	}

	@Override
	public void onResume() {
		super.onResume();
		ResumeCallback();
	}
    @Override
    public void onBackPressed() {
    	// super is not called, so the activity does not finish by default and back handling is
    	// left to native code.
    	BackCallback();
    }	

	native void CreateCallback();
	native void DestroyCallback();
	native void ResumeCallback();
	native void PauseCallback();
	native void BackCallback();	
	native void ActivityResultCallback(int requestCode, int resultCode, Intent data);
}
