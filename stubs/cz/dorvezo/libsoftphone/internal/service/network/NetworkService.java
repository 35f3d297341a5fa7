// Stand-in for the native softphone SDK (its Java layer): the device's networks as the SIP engine
// sees them.
package cz.dorvezo.libsoftphone.internal.service.network;

import android.net.Network;

import androidx.lifecycle.LiveData;

import cz.dorvezo.libsoftphone.support.SDKServices;

import java.util.Map;

public interface NetworkService extends SDKServices.Service {
    LiveData<Map<Network, NetworkProps>> getNetworkPropsLiveData();

    WiFiInterrogator getWiFiInterrogator();

    NetworkLock getCellularLock();

    cz.dorvezo.libsoftphone.network.Network getCurrentNetwork();

    NetworkSnapshot getNetworkSnapshot();

    void unlockAll();
}
