/*
 * A ScrollView with its own touch handling switched off.
 */
package quarovo.chaos;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ScrollView;

class ChaosAndroidScrollView extends ScrollView {
    public ChaosAndroidScrollView(Context context) { super(context); }

    /**
     * Returning false skips ScrollView's drag scrolling here and marks the event as not consumed.
     */
    public boolean onTouchEvent(MotionEvent event) { return false; }
}
