// Stand-in for the native softphone SDK (its voice unit, the Java side of the audio engine): makes
// the Bluetooth route on first use and lets it go.
package cz.dorvezo.libsoftphone.internal.voiceunit;

import androidx.annotation.Nullable;

class BluetoothAPIOwner {
    private BluetoothAPI mBluetoothAPI;

    /** False when the device has no Bluetooth. */
    boolean initialize(BluetoothSCO.Listener listener, BluetoothAPI.BluetoothEventReceiver receiver) {
        if (mBluetoothAPI != null) return true;
        try {
            mBluetoothAPI = new BluetoothSCO(listener);
        } catch (BluetoothUnavailableException | SecurityException e) {
            return false;
        }
        mBluetoothAPI.registerReceiver(receiver);
        return true;
    }

    @Nullable
    BluetoothAPI getBluetoothAPI() {
        return mBluetoothAPI;
    }

    void destroy() {
        if (mBluetoothAPI != null) mBluetoothAPI.tearDown();
        mBluetoothAPI = null;
    }
}
