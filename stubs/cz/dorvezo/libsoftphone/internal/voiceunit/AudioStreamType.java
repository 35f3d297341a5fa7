// Stand-in for the native softphone SDK (its voice unit, the Java side of the audio engine): audio
// streams.
package cz.dorvezo.libsoftphone.internal.voiceunit;

import android.media.AudioManager;

enum AudioStreamType {
    Music(AudioManager.STREAM_MUSIC), VoiceCall(AudioManager.STREAM_VOICE_CALL), Ring(AudioManager.STREAM_RING),
    DTMF(AudioManager.STREAM_DTMF);

    private final int mConstant;

    AudioStreamType(int constant) {
        mConstant = constant;
    }

    int toAudioStreamTypeConstant() {
        return mConstant;
    }
}
