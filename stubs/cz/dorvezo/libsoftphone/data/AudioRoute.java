// Stand-in for the native softphone SDK: where call audio goes.
package cz.dorvezo.libsoftphone.data;

public enum AudioRoute {
    Unselected, Receiver, Headset, BluetoothSCO, BluetoothA2DP, Speaker
}
