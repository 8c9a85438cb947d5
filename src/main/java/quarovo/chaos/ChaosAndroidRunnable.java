/*
 * Wraps a native callback as a Runnable: run() only invokes RunCallback.
 */
package quarovo.chaos;

class ChaosAndroidRunnable implements Runnable {
    long ChaosUserInterface;

    native void RunCallback();
    public void run() { RunCallback(); }
}
