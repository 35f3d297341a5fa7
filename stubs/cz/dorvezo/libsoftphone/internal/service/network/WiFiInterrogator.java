// Stand-in for the native softphone SDK (its Java layer): the Wi-Fi state and locks.
package cz.dorvezo.libsoftphone.internal.service.network;

import androidx.annotation.Nullable;

public interface WiFiInterrogator {
    @Nullable
    String getWiFiSSID();

    void lockWiFi();

    void unlockWiFi();

    boolean isWiFiLocked();

    void lockWiFiConnection();

    void unlockWiFiConnection();

    boolean isWiFiConnectionLocked();

    boolean isWiFiEnabled();
}
