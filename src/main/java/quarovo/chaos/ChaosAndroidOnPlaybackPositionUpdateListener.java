/*
 * Forwards AudioTrack periodic notifications to the native NotifyCallback and ignores marker
 * events. The track argument is never passed on.
 */
package quarovo.chaos;

import android.media.AudioTrack;

class ChaosAndroidOnPlaybackPositionUpdateListener implements AudioTrack.OnPlaybackPositionUpdateListener {
    long ChaosAudio;

    native void NotifyCallback();
    public void onMarkerReached(AudioTrack track) { }
    public void onPeriodicNotification(AudioTrack track) { NotifyCallback(); }
}
