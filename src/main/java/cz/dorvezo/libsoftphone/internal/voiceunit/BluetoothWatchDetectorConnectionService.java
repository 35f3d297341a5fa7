/*
 * Answers whether every Bluetooth device offered for the current call is a wrist watch. It uses
 * the call audio state of the running ConnectionService when BLUETOOTH_CONNECT is granted, and
 * otherwise defers to the fallback detector.
 */
package cz.dorvezo.libsoftphone.internal.voiceunit;

import android.Manifest;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.telecom.CallAudioState;

import cz.dorvezo.ali.AndroidUtil;
import cz.dorvezo.ali.Log;
import cz.dorvezo.libsoftphone.telecom.ConnectionService;

import java.util.Collection;
import java.util.Objects;
import java.util.stream.Collectors;

public class BluetoothWatchDetectorConnectionService implements BluetoothWatchDetector {

    private static final Log LOG = VoiceUnitManager.LOG.scopedFor(BluetoothWatchDetectorConnectionService.class);

    private final BluetoothWatchDetector mFallback;

    public BluetoothWatchDetectorConnectionService(BluetoothWatchDetector fallback) {
        mFallback = fallback;
    }

    /**
     * Returns null when there is no service instance or no call audio state, which the caller
     * reports as false; null entries in the device list are dropped.
     */
    private static Collection<BluetoothDevice> getBluetoothDevices() {
        ConnectionService service = ConnectionService.getInstance();
        if (service == null) {
            return null;
        }
        CallAudioState callAudioState = service.getCallAudioState();
        if (callAudioState == null) {
            return null;
        }
        return callAudioState.getSupportedBluetoothDevices().stream()
                .filter(Objects::nonNull).collect(Collectors.toList());
    }

    private boolean isBluetoothWatch(BluetoothDevice device) {
        return device.getBluetoothClass().getDeviceClass() == BluetoothClass.Device.WEARABLE_WRIST_WATCH;
    }

    @Override
    public boolean hasOnlyBluetoothWatch() {
        if (AndroidUtil.checkPermission(Manifest.permission.BLUETOOTH_CONNECT)) {
            Collection<BluetoothDevice> devices = getBluetoothDevices();
            if (devices == null) {
                LOG.info("Could not check Bluetooth watch state");
                return false;
            }
            // allMatch is true for an empty collection, so a call audio state with no Bluetooth
            // devices answers true.
            return devices.stream().allMatch(this::isBluetoothWatch);
        }
        else if (mFallback != null) {
            return mFallback.hasOnlyBluetoothWatch();
        }
        // Without the permission and without a fallback, the answer is false.
        return false;
    }
}
