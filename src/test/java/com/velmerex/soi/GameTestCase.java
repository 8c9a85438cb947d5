package com.velmerex.soi;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * What every test here shares: the game's activity (whose start loads libMist in this sandbox),
 * what was printed (the native, push and Metaps stand-ins print their calls), and a bounded wait
 * that runs the main looper, where Ion and broadcasts deliver.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestCase {
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private PrintStream console;

	@Before
	public void capturePrinted() {
		console = System.out;
		// Each byte goes both to the buffer and to the real console; autoflush is on.
		System.setOut(new PrintStream(new OutputStream() {
			@Override
			public void write(int b) {
				printed.write(b);
				console.write(b);
			}
		}, true));
	}

	@After
	public void releasePrinted() {
		// Restored so later tests don't write into this test's buffer.
		System.setOut(console);
	}

	protected String printed() {
		// Flushed so every byte written so far is in the buffer before it is read.
		System.out.flush();
		return printed.toString();
	}

	protected static MistActivity startGame() {
		return Robolectric.buildActivity(MistActivity.class).setup().get();
	}

	/** A player's tap: only on a visible, enabled view. */
	protected static void tap(View view) {
		// Refuses hidden or disabled views, so a test fails on buttons a player couldn't press.
		if (view.getVisibility() != View.VISIBLE || !view.isEnabled())
			throw new AssertionError("can't tap " + view);
		view.performClick();
	}

	protected static void await(BooleanSupplier done) {
		// Bounded at 10 s; each round runs the main looper, then sleeps 10 ms for background
		// threads.
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
