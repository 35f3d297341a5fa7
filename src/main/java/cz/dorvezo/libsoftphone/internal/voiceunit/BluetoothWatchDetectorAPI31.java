/*
 * Decides from AudioManager's available communication devices whether every Bluetooth SCO device
 * is a watch, judged only by its product name.
 */
package cz.dorvezo.libsoftphone.internal.voiceunit;

import android.annotation.SuppressLint;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

import cz.dorvezo.ali.Log;

import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

public class BluetoothWatchDetectorAPI31 implements BluetoothWatchDetector {

    private static final Log LOG = VoiceUnitManager.LOG.scopedFor(BluetoothWatchDetectorAPI31.class);

    public BluetoothWatchDetectorAPI31 (AudioManager audioManager){
        mAudioManager = audioManager;
    }

    private final AudioManager mAudioManager;

    @Override
    public boolean hasOnlyBluetoothWatch() {
        @SuppressLint("MissingPermission")
        List<AudioDeviceInfo> devices = mAudioManager.getAvailableCommunicationDevices().stream()
                .filter(audioDeviceInfo -> audioDeviceInfo.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO)
                .collect(Collectors.toList());
        long allDevices = devices.size();
        // With no Bluetooth SCO device at all, the answer is false rather than the true that an
        // all-match over nothing would give.
        if (allDevices == 0) {
            return false;
        }
        long wearableDevices = devices.stream().filter(this::isBluetoothWatch).count();
        boolean hasOnlyWatch = allDevices == wearableDevices;
        LOG.info("Device has only Bluetooth watch status: %b", hasOnlyWatch);
        return hasOnlyWatch;
    }

    public boolean isBluetoothWatch(AudioDeviceInfo audioDeviceInfo) {
        // Case-insensitive substring match: a product name such as "My WATCH 2" counts, and so
        // does any name containing those letters.
        return audioDeviceInfo.getProductName().toString().toLowerCase(Locale.ROOT).contains("watch");
    }
}
