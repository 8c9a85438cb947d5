/*
 * Relays SurfaceHolder lifecycle events to native code. Size changes pass only width and height to
 * ChangeCallback, and destruction calls DestroyCallback. Creation is ignored, so native code first
 * hears of a surface through a change event.
 */
package quarovo.chaos;

import android.view.SurfaceHolder;

class ChaosAndroidSurfaceHolderCallback implements SurfaceHolder.Callback {
    long ChaosOpenGl;

    native void ChangeCallback(int width, int height);
    native void DestroyCallback();
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) { ChangeCallback(width, height); }
    public void surfaceCreated(SurfaceHolder holder) { }
    public void surfaceDestroyed(SurfaceHolder holder) { DestroyCallback(); }
}
