/*
 * Checks that each Chaos bridge class passes its Android callback to the native library, by
 * comparing the printed native calls with exact text. The touch test also checks what each view
 * returns: the surface view takes the touch and the scroll view declines it.
 */
package quarovo.chaos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.os.Binder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import com.velmerex.soi.GameTestCase;
import com.velmerex.soi.MistActivity;

import org.junit.Test;

public class ChaosBridgesTest extends GameTestCase {

	@Test
	public void eachAndroidEventReachesItsNativeCallback() {
		MistActivity game = startGame();
		// Only output after this offset is compared, leaving out the game's start.
		int start = printed().length();

		ChaosAndroidOnPlaybackPositionUpdateListener audio = new ChaosAndroidOnPlaybackPositionUpdateListener();
		// The two playback notifications give a single NotifyCallback line in the expected output.
		audio.onMarkerReached(null);
		audio.onPeriodicNotification(null);

		// The runnable runs only when await idles the main looper.
		new Handler(Looper.getMainLooper()).post(new ChaosAndroidRunnable());
		await(() -> printed().contains("RunCallback"));

		ChaosAndroidServiceConnection connection = new ChaosAndroidServiceConnection();
		Binder binder = new Binder("engine");
		// Connect passes the binder, printed by its text; disconnect passes nothing.
		connection.onServiceConnected(new ComponentName(game, "Engine"), binder);
		connection.onServiceDisconnected(new ComponentName(game, "Engine"));

		ChaosAndroidSurfaceHolderCallback holder = new ChaosAndroidSurfaceHolderCallback();
		// surfaceCreated prints no line, and surfaceChanged passes only width and height, here 640
		// and 480.
		holder.surfaceCreated(null);
		holder.surfaceChanged(null, 1, 640, 480);
		holder.surfaceDestroyed(null);

		EditText edit = new EditText(game);
		edit.addTextChangedListener(new ChaosAndroidTextWatcher());
		// setText fires the watcher, which gives one ChangeCallback line.
		edit.setText("hero");

		assertEquals("Mist: ChaosAndroidOnPlaybackPositionUpdateListener.NotifyCallback()\n"
				+ "Mist: ChaosAndroidRunnable.RunCallback()\n"
				+ "Mist: ChaosAndroidServiceConnection.ConnectCallback(" + binder + ")\n"
				+ "Mist: ChaosAndroidServiceConnection.DisconnectCallback()\n"
				+ "Mist: ChaosAndroidSurfaceHolderCallback.ChangeCallback(640, 480)\n"
				+ "Mist: ChaosAndroidSurfaceHolderCallback.DestroyCallback()\n"
				+ "Mist: ChaosAndroidTextWatcher.ChangeCallback()\n", printed().substring(start));
	}

	@Test
	public void surfaceAnswersTouchesAsNativeDoesAndScrollViewDeclinesThem() {
		MistActivity game = startGame();
		// A down touch at x 10, y 20, with no meta state.
		MotionEvent down = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, 20, 0);

		assertTrue(new ChaosAndroidSurfaceView(game).dispatchTouchEvent(down));
		assertTrue(printed().contains("Mist: ChaosAndroidSurfaceView.TouchCallback(MotionEvent { action=ACTION_DOWN"));
		assertFalse(new ChaosAndroidScrollView(game).onTouchEvent(down));
	}
}
