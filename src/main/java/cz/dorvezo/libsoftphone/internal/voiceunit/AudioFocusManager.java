/*
 * Requests and releases Android audio focus for a bridge mode on behalf of native code, and
 * reports later focus gains and losses back through native callbacks. The constructor picks one
 * request strategy: Api26 on Android O and newer builds an AudioFocusRequest from usage and
 * content-type attributes, while Api21 uses the older stream-type call. Both strategies register
 * the same FocusChangeListener, which updates the shared mAudioFocusGranted flag and then notifies
 * native code. When a ConnectionService instance exists, no request is made and success is
 * reported.
 */
package cz.dorvezo.libsoftphone.internal.voiceunit;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import cz.dorvezo.ali.AndroidUtil;
import cz.dorvezo.ali.JNI;
import cz.dorvezo.ali.Log;
import cz.dorvezo.libsoftphone.internal.BridgeController;
import cz.dorvezo.libsoftphone.telecom.ConnectionService;

class AudioFocusManager extends VoiceUnitManager {
    private final static Log LOG = VoiceUnitManager.LOG.scopedFor(AudioFocusManager.class);

    private final FocusChangeListener mFocusChangeListener;
    private final AudioManager mAudioManager;
    /**
     * Chosen once in the constructor; Api26 extends Api21, so this one field type covers both
     * strategies.
     */
    private final Api21 mApi;
    /**
     * Written by the request result, by abandonAudioFocus and by the focus-change callbacks; the
     * ConnectionService path in doRequestAudioFocus returns true without touching it.
     */
    private boolean mAudioFocusGranted;

    @JNI
    public AudioFocusManager() {
        mApi = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? new Api26() : new Api21();
        mFocusChangeListener = new FocusChangeListener();
        mAudioManager = (AudioManager) AndroidUtil.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    @JNI
    boolean hasAudioFocus() {
        return mAudioFocusGranted;
    }

    @JNI
    boolean doRequestAudioFocus(BridgeController.Mode mode) {
        // With a ConnectionService present, focus is not requested here; the method reports
        // success, but hasAudioFocus keeps whatever value it had before.
        if (ConnectionService.hasInstance()) {
            LOG.info("AudioFocus: Not requesting audio focus for mode %s, because we have ConnectionService", mode.name());
            return true;
        }

        // A delayed grant (Api26 with Call or Ringtone) comes back as AUDIOFOCUS_REQUEST_DELAYED,
        // which is not GRANTED, so this stores false and logs the warning; the flag turns true
        // only when the listener later receives AUDIOFOCUS_GAIN.
        mAudioFocusGranted = mApi.requestAudioFocus(mode);
        if (!mAudioFocusGranted)
            LOG.warning("AudioFocus: Failed to request audio focus for mode %s", mode.name());
        else
            LOG.info("AudioFocus: Audio focus granted for mode %s", mode.name());

        return mAudioFocusGranted;
    }

    @JNI
    void abandonAudioFocus() {
        // The flag is cleared before the release call, so hasAudioFocus reports false from this
        // point on.
        mAudioFocusGranted = false;
        mApi.abandonAudioFocus();
    }

    /**
     * Called only from FocusChangeListener; the flag is set before the native call so native code
     * that queries hasAudioFocus sees the new state.
     */
    private void onAudioFocusGranted() {
        LOG.info("AudioFocus: Audio focus GRANTED");
        mAudioFocusGranted = true;
        native_onAudioFocusGranted();
    }

    private void onAudioFocusLost() {
        LOG.info("AudioFocus: Audio focus LOST");
        mAudioFocusGranted = false;
        native_onAudioFocusLost();
    }

    @JNI
    protected native void native_onAudioFocusGranted();

    @JNI
    protected native void native_onAudioFocusLost();

    /**
     * One instance is shared by both strategies, so the legacy abandon call and the Api26 request
     * refer to the same listener object.
     */
    private class FocusChangeListener implements AudioManager.OnAudioFocusChangeListener {

        @Override
        public void onAudioFocusChange(int focusChange) {
            LOG.info("AudioFocus: Focus change: %s", AudioUtil.formatFocusChange(focusChange));

            switch (focusChange) {
                // Ducking is tolerated, focus is kept
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    break;

                // Permanent and transient losses are treated alike: the flag is cleared and native
                // code is told, until a later AUDIOFOCUS_GAIN restores it.
                case AudioManager.AUDIOFOCUS_LOSS:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    AudioFocusManager.this.onAudioFocusLost();
                    break;

                case AudioManager.AUDIOFOCUS_GAIN:
                    AudioFocusManager.this.onAudioFocusGranted();
                    break;

                // Any other value, for example a transient gain, is only logged and leaves the
                // flag unchanged.
                default:
                    LOG.info("AudioFocus: Unhandled focus change value: " + AudioUtil.formatFocusChange(focusChange));
            }
        }
    }

    /**
     * Pre-O strategy built on stream types; its mapping helpers are reused by Api26.
     */
    private class Api21 {

        public boolean requestAudioFocus(BridgeController.Mode mode) {

            // The stream type is checked before the focus gain, and either lookup returns null for
            // a mode not listed in its switch, which makes the request fail with false.
            final AudioStreamType streamType = getStreamType(mode);

            if (streamType == null) {
                LOG.debug("Not requesting focus for mode %s, failed to determine AudioStreamType", mode.name());
                return false;
            }

            final AudioFocusGain focusGain = getFocusGainForMode(mode);
            if (focusGain == null) {
                LOG.debug("Not requesting focus for mode %s, failed to determine AudioFocusGain", mode.name());
                return false;
            }

            LOG.info("Requesting audio focus for mode %s, stream type: %s, focus gain: %s",
                    mode.name(), streamType.name(), focusGain.name());
            // Only AUDIOFOCUS_REQUEST_GRANTED counts as success; a failed request gives false.
            return mAudioManager.requestAudioFocus(mFocusChangeListener,
                    streamType.toAudioStreamTypeConstant(),
                    focusGain.toAudioFocusGainConstant())
                    == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        }

        public void abandonAudioFocus() {
            mAudioManager.abandonAudioFocus(mFocusChangeListener);
        }

        @Nullable
        AudioFocusGain getFocusGainForMode(BridgeController.Mode mode) {
            switch (mode) {
                case Record:
                case Call:
                case Ringtone:
                case Playback:
                    return AudioFocusGain.GainTransient;
                case DTMF:
                    return AudioFocusGain.GainTransientMayDuck;
            }
            return null;
        }

        @Nullable
        AudioStreamType getStreamType(BridgeController.Mode mode) {
            switch (mode) {
                case Record:
                case Playback:
                    return AudioStreamType.Music;
                case Call:
                    return AudioStreamType.VoiceCall;
                case Ringtone:
                    return AudioStreamType.Ring;
                case DTMF:
                    return AudioStreamType.DTMF;
            }
            return null;
        }

        /**
         * Used only by Api26: only Call and Ringtone accept a delayed grant, so only those can get
         * AUDIOFOCUS_REQUEST_DELAYED back.
         */
        boolean acceptsDelayedFocusGain(BridgeController.Mode mode) {
            switch (mode) {
                case Call:
                case Ringtone:
                    return true;
            }
            return false;
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private class Api26 extends Api21 {
        /**
         * The built request is kept because abandonAudioFocusRequest must be handed the same
         * request object.
         */
        AudioFocusRequest mCurrentRequest;

        @Override
        public boolean requestAudioFocus(BridgeController.Mode mode) {
            // Gain and usage can be null and are checked; the content type is looked up only after
            // these checks and never returns null.
            AudioFocusGain focusGain = getFocusGainForMode(mode);
            AudioUsageMode usageMode = getUsageForMode(mode);

            if (focusGain == null) {
                LOG.debug("Not requesting focus for mode %s, failed to determine AudioFocusGain", mode.name());
                return false;
            }

            if (usageMode == null) {
                LOG.debug("Not requesting focus for mode %s, failed to determine AudioUsageMode", mode.name());
                return false;
            }

            AudioContentType contentType = getContentTypeForMode(mode);
            boolean allowDelayedAudioFocus = acceptsDelayedFocusGain(mode);

            final AudioAttributes.Builder builder = new AudioAttributes.Builder();
            builder.setUsage(usageMode.toAudioUsageModeConstant());
            builder.setContentType(contentType.toAudioContentTypeConstant());

            final AudioFocusRequest.Builder requestBuilder =
                    new AudioFocusRequest.Builder(focusGain.toAudioFocusGainConstant());
            requestBuilder.setAudioAttributes(builder.build());
            requestBuilder.setOnAudioFocusChangeListener(mFocusChangeListener);
            requestBuilder.setAcceptsDelayedFocusGain(allowDelayedAudioFocus);

            // Replaces any earlier stored request, so abandonAudioFocus releases only the most
            // recent one.
            mCurrentRequest = requestBuilder.build();

            LOG.info("Requesting audio focus for mode %s, focus gain: %s, usage: %s, content type: %s, accept delayed focus gain: %b",
                    mode.name(), focusGain.name(), usageMode.name(), contentType.name(), allowDelayedAudioFocus);

            return mAudioManager.requestAudioFocus(mCurrentRequest) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        }

        @Override
        public void abandonAudioFocus() {
            // The null check makes abandoning before any request, or abandoning twice, do nothing.
            if (mCurrentRequest != null)
                mAudioManager.abandonAudioFocusRequest(mCurrentRequest);
            mCurrentRequest = null;
        }

        @Nullable
        AudioUsageMode getUsageForMode(BridgeController.Mode mode) {
            switch (mode) {
                case Call:
                    return AudioUsageMode.VoiceCommunication;
                case Ringtone:
                    return AudioUsageMode.NotificationRingtone;
                case DTMF:
                    return AudioUsageMode.VoiceCommunicationSignalling;
                case Record:
                case Playback:
                    return AudioUsageMode.Media;
            }
            return null;
        }

        @NonNull
        AudioContentType getContentTypeForMode(BridgeController.Mode mode) {
            switch (mode) {
                case Record:
                case Call:
                    return AudioContentType.Speech;
                case Playback:
                case Ringtone:
                    return AudioContentType.Music;
                case DTMF:
                    return AudioContentType.Sonification;
            }
            return AudioContentType.Unknown;
        }
    }
}
