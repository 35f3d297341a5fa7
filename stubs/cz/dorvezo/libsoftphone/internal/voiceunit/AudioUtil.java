// Stand-in for the native softphone SDK (its voice unit, the Java side of the audio engine): audio
// log helpers.
package cz.dorvezo.libsoftphone.internal.voiceunit;

import android.media.AudioManager;

final class AudioUtil {
    private AudioUtil() {
    }

    static String formatFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN: return "GAIN";
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT: return "GAIN_TRANSIENT";
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK: return "GAIN_TRANSIENT_MAY_DUCK";
            case AudioManager.AUDIOFOCUS_LOSS: return "LOSS";
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT: return "LOSS_TRANSIENT";
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK: return "LOSS_TRANSIENT_CAN_DUCK";
            default: return "UNKNOWN(" + focusChange + ")";
        }
    }
}
