// Stand-in for the native softphone SDK (its voice unit, the Java side of the audio engine): audio
// usages.
package cz.dorvezo.libsoftphone.internal.voiceunit;

import android.media.AudioAttributes;

enum AudioUsageMode {
    Media(AudioAttributes.USAGE_MEDIA), VoiceCommunication(AudioAttributes.USAGE_VOICE_COMMUNICATION),
    VoiceCommunicationSignalling(AudioAttributes.USAGE_VOICE_COMMUNICATION_SIGNALLING),
    NotificationRingtone(AudioAttributes.USAGE_NOTIFICATION_RINGTONE);

    private final int mConstant;

    AudioUsageMode(int constant) {
        mConstant = constant;
    }

    int toAudioUsageModeConstant() {
        return mConstant;
    }
}
