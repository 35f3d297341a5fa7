// Stand-in for the native softphone SDK (its voice unit, the Java side of the audio engine):
// whether the only Bluetooth audio device is a watch.
package cz.dorvezo.libsoftphone.internal.voiceunit;

public interface BluetoothWatchDetector {
    boolean hasOnlyBluetoothWatch();
}
