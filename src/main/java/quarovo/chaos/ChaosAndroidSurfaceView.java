/*
 * A SurfaceView that hands all of its touch handling to native code. The boolean returned by
 * TouchCallback decides whether the event counts as consumed.
 */
package quarovo.chaos;

import android.content.Context;
import android.view.MotionEvent;
import android.view.SurfaceView;

class ChaosAndroidSurfaceView extends SurfaceView {
    long ChaosOpenGl;

    public ChaosAndroidSurfaceView(Context context) { super(context); }

    native boolean TouchCallback(MotionEvent event);
    public boolean onTouchEvent(MotionEvent event) { return TouchCallback(event); }
}
