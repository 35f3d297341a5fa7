// Stand-in for the native softphone SDK (its voice unit, the Java side of the audio engine): the
// lifecycle the voice unit passes to its parts.
package cz.dorvezo.libsoftphone.internal.voiceunit;

public interface DefaultVoiceUnitLifecycle {
    default void onPause() {
    }

    default void onStop() {
    }
}
