package com.velmerex.soi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The README's start: Robolectric does Android's part (it creates MistApplication and MistActivity)
 * and takes the game through resume, back, an activity result, pause and destroy; everything else is
 * the game's native library (here its stand-in, which prints each call).
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
	/**
	 * Asserts nothing: it passes if every step runs without throwing.
	 */
	@Test
	public void start() {
		ActivityController<MistActivity> game = Robolectric.buildActivity(MistActivity.class).setup();
		game.get().onBackPressed();
		Intent request = new Intent("android.intent.action.PICK");
		game.get().startActivityForResult(request, 1);
		shadowOf(game.get()).receiveResult(request, Activity.RESULT_OK, new Intent());
		game.pause().stop().destroy();
	}
}
