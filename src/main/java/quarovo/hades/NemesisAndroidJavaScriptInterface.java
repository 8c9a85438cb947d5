/*
 * Exposes Report and Update to page JavaScript through @JavascriptInterface. Each forwards its
 * string argument unchanged to its matching native callback.
 */
package quarovo.hades;

import android.webkit.JavascriptInterface;

class NemesisAndroidJavaScriptInterface {
	long NemesisWebView;

	native void ReportCallback(String text);
	native void UpdateCallback(String text);
	@JavascriptInterface
	public void Report(String text) { ReportCallback(text); }
	@JavascriptInterface
	public void Update(String text) { UpdateCallback(text); }
}
