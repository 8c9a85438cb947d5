/*
 * Receives the SDK's purchase-completion event and passes its message string straight to the
 * native CompleteCallback.
 */
package quarovo.velmerex;

import com.dordetor.softstarsdk.dordetorCoreKit;

public class VelmeRexBuyListener
	implements dordetorCoreKit.OnBuyEvent
{
	long VelmeRex;

	native void CompleteCallback(String message);
	public void onCompleted(String message) { CompleteCallback(message); }
}
