// Stand-in for the native softphone SDK (its voice unit, the Java side of the audio engine): audio
// content types.
package cz.dorvezo.libsoftphone.internal.voiceunit;

import android.media.AudioAttributes;

enum AudioContentType {
    Unknown(AudioAttributes.CONTENT_TYPE_UNKNOWN), Speech(AudioAttributes.CONTENT_TYPE_SPEECH),
    Music(AudioAttributes.CONTENT_TYPE_MUSIC), Sonification(AudioAttributes.CONTENT_TYPE_SONIFICATION);

    private final int mConstant;

    AudioContentType(int constant) {
        mConstant = constant;
    }

    int toAudioContentTypeConstant() {
        return mConstant;
    }
}
