// Stand-in for the native softphone SDK (its voice unit, the Java side of the audio engine): the
// Bluetooth headset audio route.
package cz.dorvezo.libsoftphone.internal.voiceunit;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;

interface BluetoothAPI {
    interface BluetoothEventReceiver {
        void onBluetoothHeadsetConnected();

        void onBluetoothHeadsetDisconnected();

        void onAudioRouteStarted();

        void onAudioRouteStopped();
    }

    /** Whether a Bluetooth headset is connected. */
    static boolean isBluetoothHeadsetAvailable() {
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            return adapter != null && adapter.isEnabled()
                    && adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED;
        } catch (SecurityException e) {
            return false;
        }
    }

    void registerReceiver(BluetoothEventReceiver receiver);

    boolean isBluetoothRouteStarted();

    boolean hasOnlyBluetoothWatch();

    boolean isBluetoothRouteInterrupted();

    void startBluetoothRoute();

    void stopBluetoothRoute();

    void tearDown();
}
