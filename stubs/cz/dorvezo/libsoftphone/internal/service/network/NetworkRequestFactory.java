// Stand-in for the native softphone SDK (its Java layer): the network requests the engine makes.
package cz.dorvezo.libsoftphone.internal.service.network;

import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

public final class NetworkRequestFactory {
    private NetworkRequestFactory() {
    }

    /** Every network with internet. */
    public static NetworkRequest createDefaultObserver() {
        return new NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build();
    }

    /** A cellular network with internet, kept up while requested. */
    public static NetworkRequest createCellularLock() {
        return new NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR).build();
    }
}
