// Stand-in for the native softphone SDK (its voice unit, the Java side of the audio engine): kinds
// of audio focus.
package cz.dorvezo.libsoftphone.internal.voiceunit;

import android.media.AudioManager;

enum AudioFocusGain {
    GainTransient(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT),
    GainTransientMayDuck(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);

    private final int mConstant;

    AudioFocusGain(int constant) {
        mConstant = constant;
    }

    int toAudioFocusGainConstant() {
        return mConstant;
    }
}
