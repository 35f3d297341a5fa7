/*
 * Waits for an audio mode switch with a timeout. waitForModeSwitch arms a delayed timeout on the
 * shared handler, then subscribes through the subclass's startListening. Waiting ends either when
 * the listener reports a change as handled or when the timeout fires. mPostToken tags the timeout
 * so that tearDown, or a new wait, can cancel it.
 */
package cz.dorvezo.libsoftphone.internal.voiceunit;

import android.media.AudioManager;
import android.os.SystemClock;

import cz.dorvezo.ali.AndroidUtil;
import cz.dorvezo.ali.Log;
import cz.dorvezo.commons.Disposable;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

/**
 * Provides information about audio mode switch by VoiceUnit
 */
public abstract class AudioModeObserverApiBase {
    private final static Log LOG = VoiceUnitManager.LOG.scopedFor(AudioModeObserverApiBase.class);

    private final AudioManager mAudioManager;
    private final Object mPostToken = new Object();

    public AudioManager getAudioManager() {
        return mAudioManager;
    }

    public interface Listener {
        // Return true, if event was handled sufficiently and listening should stop.
        boolean onAudioModeSwitchDetected(AudioMode audioMode);

        void onAudioModeSwitchTimeout();
    }

    public AudioModeObserverApiBase(AudioManager audioManager) {
        mAudioManager = audioManager;
    }


    public void waitForModeSwitch(long timeoutDelayMs, Listener listener) {
        LOG.info("Waiting for audio mode switch");
        // Starts as an already-disposed placeholder, so dispose calls made before the real
        // subscription is stored do nothing.
        AtomicReference<Disposable> dispose = new AtomicReference<>(Disposable.disposed());
        // If startListening calls the consumer synchronously and the listener stops, dispose still
        // holds the placeholder; this flag lets the code after the subscribe step dispose the real
        // subscription.
        AtomicBoolean stopped = new AtomicBoolean();

        // Cancels a timeout left by an earlier wait, so at most one timeout per observer is
        // pending.
        AndroidUtil.handler.removeCallbacksAndMessages(mPostToken);
        // The timeout uses an absolute uptime: waiting 3000 ms at uptime 10000 fires at 13000,
        // then disposes, tears down and notifies.
        AndroidUtil.handler.postAtTime(() -> {
            LOG.info("Audio mode switch timeout");
            dispose.get().dispose();
            tearDown();
            listener.onAudioModeSwitchTimeout();
        }, mPostToken, SystemClock.uptimeMillis() + timeoutDelayMs);

        Disposable subscription = startListening(audioMode -> {
            LOG.debug("Audio mode changed to %s", audioMode);
            // Returning false keeps the subscription and leaves the timeout armed.
            if (listener.onAudioModeSwitchDetected(audioMode)) {
                stopped.set(true);
                dispose.get().dispose();
                tearDown();
            }
        });
        dispose.set(subscription);
        if (stopped.get()) {
            subscription.dispose();
        }
    }

    /**
     * Starts listening for audio mode changes.
     *
     * @param listener Called with the new audio mode whenever it changes.
     * @return Disposable that stops the listening.
     */
    protected abstract Disposable startListening(Consumer<AudioMode> listener);

    protected void tearDown() {
        LOG.info("Tearing down audio mode observer");
        AndroidUtil.handler.removeCallbacksAndMessages(mPostToken);
    }
}
