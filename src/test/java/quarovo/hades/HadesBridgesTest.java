/*
 * Calls the page bridge and the web view client directly, the way a loaded page and its WebView
 * would, and checks the Mist lines printed for these events, one per event and in call order.
 */
package quarovo.hades;

import static org.junit.Assert.assertEquals;

import android.webkit.WebView;

import com.velmerex.soi.GameTestCase;
import com.velmerex.soi.MistActivity;

import org.junit.Test;

public class HadesBridgesTest extends GameTestCase {

	@Test
	public void pageEventsReachTheirNativeCallbacks() {
		MistActivity game = startGame();
		// Only what is printed after this offset is compared, so any output from starting the game
		// is left out.
		int start = printed().length();

		NemesisAndroidJavaScriptInterface page = new NemesisAndroidJavaScriptInterface();
		page.Report("score 10");
		page.Update("level 2");
		NemesisAndroidWebViewClient client = new NemesisAndroidWebViewClient();
		WebView view = new WebView(game);
		client.onPageFinished(view, "http://game.example/news");
		// The error code, description and URL do not show up in the expected ErrorCallback() line,
		// which has no arguments.
		client.onReceivedError(view, -2, "host lookup", "http://game.example/down");

		assertEquals("Mist: NemesisAndroidJavaScriptInterface.ReportCallback(score 10)\n"
				+ "Mist: NemesisAndroidJavaScriptInterface.UpdateCallback(level 2)\n"
				+ "Mist: NemesisAndroidWebViewClient.FinishCallback(http://game.example/news)\n"
				+ "Mist: NemesisAndroidWebViewClient.ErrorCallback()\n", printed().substring(start));
	}
}
