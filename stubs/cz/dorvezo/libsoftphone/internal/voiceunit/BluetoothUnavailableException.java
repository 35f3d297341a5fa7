// Stand-in for the native softphone SDK (its voice unit, the Java side of the audio engine): thrown
// where the device has no Bluetooth.
package cz.dorvezo.libsoftphone.internal.voiceunit;

public class BluetoothUnavailableException extends Exception {
}
