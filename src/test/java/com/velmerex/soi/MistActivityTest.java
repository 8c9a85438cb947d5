/*
 * Checks that MistActivity turns push on at start and passes each lifecycle step to the native
 * library, whose printed calls must appear in exactly this order.
 */
package com.velmerex.soi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class MistActivityTest extends GameTestCase {

	@Test
	public void startEnablesPushAndEachLifecycleStepReachesNative() {
		// The flag is set before this test builds any activity of its own.
		assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("umeng_push", Context.MODE_PRIVATE).getBoolean("enabled", false));

		ActivityController<MistActivity> game = Robolectric.buildActivity(MistActivity.class).setup();
		game.get().onBackPressed();
		// Back reaches BackCallback but doesn't close the game.
		assertFalse(game.get().isFinishing());
		Intent request = new Intent("pick");
		game.get().startActivityForResult(request, 7);
		shadowOf(game.get()).receiveResult(request, Activity.RESULT_OK, new Intent("picked"));
		game.pause().stop().destroy();

		// Stop reaches no native call, so it has no line; the result prints request code 7,
		// RESULT_OK as -1 and the intent's text.
		assertEquals("Mist: MistActivity.CreateCallback()\n"
				+ "Mist: MistActivity.ResumeCallback()\n"
				+ "Mist: MistActivity.BackCallback()\n"
				+ "Mist: MistActivity.ActivityResultCallback(7, -1, Intent { act=picked })\n"
				+ "Mist: MistActivity.PauseCallback()\n"
				+ "Mist: MistActivity.DestroyCallback()\n", printed());
	}
}
