// Stand-in for the native softphone SDK (its voice unit, the Java side of the audio engine): asks
// the Bluetooth route whether only a watch is connected.
package cz.dorvezo.libsoftphone.internal.voiceunit;

class BluetoothWatchDetectorBluetoothAPI implements BluetoothWatchDetector {
    private final BluetoothAPIOwner mOwner;

    BluetoothWatchDetectorBluetoothAPI(BluetoothAPIOwner owner) {
        mOwner = owner;
    }

    @Override
    public boolean hasOnlyBluetoothWatch() {
        BluetoothAPI api = mOwner.getBluetoothAPI();
        return api != null && api.hasOnlyBluetoothWatch();
    }
}
