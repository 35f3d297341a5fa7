// Stand-in for the native softphone SDK (its voice unit, the Java side of the audio engine): where
// call audio goes; tells its listener of route changes.
package cz.dorvezo.libsoftphone.internal.voiceunit;

import android.media.AudioManager;

import cz.dorvezo.ali.Log;
import cz.dorvezo.libsoftphone.data.AudioRoute;

import java.util.Set;

public abstract class AudioRouteManagerApiBase {
    public interface AudioRouteEnumerator {
        Set<AudioRoute> enumerate(AudioManager audioManager);
    }

    public interface ApiListener {
        void onAudioRouteChanged(AudioRoute route);

        void onAvailableRoutesChanged(Set<AudioRoute> routes);
    }

    private final AudioManager mAudioManager;
    private final ApiListener mListener;

    protected AudioRouteManagerApiBase(AudioManager audioManager, ApiListener listener) {
        mAudioManager = audioManager;
        mListener = listener;
    }

    public AudioManager getAudioManager() {
        return mAudioManager;
    }

    protected abstract AudioRouteEnumerator getAudioRouteEnumerator();

    protected abstract Log log();

    public abstract AudioRoute getRoute();

    public abstract void setRoute(AudioRoute route, boolean forced);

    public abstract BluetoothWatchDetector getBluetoothWatchDetector();

    public abstract boolean registerListeners();

    public abstract boolean unregisterListeners();

    public abstract void initialize();

    public abstract void deinitialize();

    public Set<AudioRoute> getRouteSetFromEnumerator() {
        return getAudioRouteEnumerator().enumerate(mAudioManager);
    }

    protected void notifyAudioRouteChanged() {
        mListener.onAudioRouteChanged(getRoute());
    }

    protected void notifyAvailableRoutesChanged() {
        mListener.onAvailableRoutesChanged(getRouteSetFromEnumerator());
    }
}
