/*
 * Reports WebView page loading to native code. A load error calls ErrorCallback without the error
 * code or description, and a finished page passes its URL to FinishCallback.
 */
package quarovo.hades;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class NemesisAndroidWebViewClient extends WebViewClient {
    long NemesisWebView;

    native void ErrorCallback();
    native void FinishCallback(String url);
    public void onReceivedError(WebView view, int errorCode, String description, String failUrl) { ErrorCallback(); }
    public void onPageFinished(WebView view, String url) { FinishCallback(url); }
}
