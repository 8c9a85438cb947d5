/*
 * Relays login results from the SDK to native code. Success forwards the uid and ticket strings to
 * SuccessCallback, and failure forwards the message to ErrorCallback.
 */
package quarovo.velmerex;

import com.dordetor.softstarsdk.dordetorCoreKit;

public class VelmeRexLoginListener
    implements dordetorCoreKit.OnLoginEvent
{
    long VelmeRex;

	native void SuccessCallback(String uid, String ticket);
	native void ErrorCallback(String message);
	public void onSuccess(String uid, String ticket) { SuccessCallback(uid, ticket); }
	public void onError(String message) { ErrorCallback(message); }
}
