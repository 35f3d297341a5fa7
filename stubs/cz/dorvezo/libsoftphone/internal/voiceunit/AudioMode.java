// Stand-in for the native softphone SDK (its voice unit, the Java side of the audio engine): the
// audio mode of the device.
package cz.dorvezo.libsoftphone.internal.voiceunit;

public enum AudioMode {
    Normal, Ringtone, InCall, InCommunication
}
