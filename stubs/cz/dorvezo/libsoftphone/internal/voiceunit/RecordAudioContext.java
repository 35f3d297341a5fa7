// Stand-in for the native softphone SDK (its voice unit, the Java side of the audio engine): the
// privileged state (foreground) held while audio is recorded.
package cz.dorvezo.libsoftphone.internal.voiceunit;

public class RecordAudioContext {
}
