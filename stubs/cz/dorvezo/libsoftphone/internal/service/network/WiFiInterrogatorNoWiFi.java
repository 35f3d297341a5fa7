// Stand-in for the native softphone SDK (its Java layer): the Wi-Fi interrogator of a device
// without Wi-Fi.
package cz.dorvezo.libsoftphone.internal.service.network;

public class WiFiInterrogatorNoWiFi implements WiFiInterrogator {
    @Override
    public String getWiFiSSID() {
        return null;
    }

    @Override
    public void lockWiFi() {
    }

    @Override
    public void unlockWiFi() {
    }

    @Override
    public boolean isWiFiLocked() {
        return false;
    }

    @Override
    public void lockWiFiConnection() {
    }

    @Override
    public void unlockWiFiConnection() {
    }

    @Override
    public boolean isWiFiConnectionLocked() {
        return false;
    }

    @Override
    public boolean isWiFiEnabled() {
        return false;
    }
}
