// Stand-in for the native softphone SDK: the bridge between the audio engine and Android audio.
package cz.dorvezo.libsoftphone.internal;

public final class BridgeController {
    private BridgeController() {
    }

    /** What the audio is used for. */
    public enum Mode {
        Record, Call, Ringtone, Playback, DTMF
    }
}
