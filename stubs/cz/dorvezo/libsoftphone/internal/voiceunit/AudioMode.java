// Stand-in for the native softphone SDK (its voice unit, the Java side of the audio engine): the audio mode of the device.
package cz.dorvezo.libsoftphone.internal.voiceunit;

import android.media.AudioManager;

public enum AudioMode {
    Normal, Ringtone, InCall, InCommunication, CallScreening, Unknown;

    public static AudioMode fromAudioManagerMode(int mode) {
        switch (mode) {
            case AudioManager.MODE_NORMAL: return Normal;
            case AudioManager.MODE_RINGTONE: return Ringtone;
            case AudioManager.MODE_IN_CALL: return InCall;
            case AudioManager.MODE_IN_COMMUNICATION: return InCommunication;
            case AudioManager.MODE_CALL_SCREENING: return CallScreening;
            default: return Unknown;
        }
    }
}
