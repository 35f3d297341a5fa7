// Stand-in for the native softphone SDK (its Java layer): the transports of a network.
package cz.dorvezo.libsoftphone.internal.service.network;

import android.net.NetworkCapabilities;

import androidx.annotation.Nullable;

import java.util.EnumSet;

public enum NetworkTransportType {
    Cellular(NetworkCapabilities.TRANSPORT_CELLULAR), WiFi(NetworkCapabilities.TRANSPORT_WIFI),
    Bluetooth(NetworkCapabilities.TRANSPORT_BLUETOOTH), Ethernet(NetworkCapabilities.TRANSPORT_ETHERNET),
    VPN(NetworkCapabilities.TRANSPORT_VPN), WifiAware(NetworkCapabilities.TRANSPORT_WIFI_AWARE),
    LoWPAN(NetworkCapabilities.TRANSPORT_LOWPAN), USB(NetworkCapabilities.TRANSPORT_USB),
    Thread(NetworkCapabilities.TRANSPORT_THREAD);

    private final int mTransport;

    NetworkTransportType(int transport) {
        mTransport = transport;
    }

    public static EnumSet<NetworkTransportType> fromNetworkCapabilities(@Nullable NetworkCapabilities capabilities) {
        EnumSet<NetworkTransportType> types = EnumSet.noneOf(NetworkTransportType.class);
        if (capabilities != null)
            for (NetworkTransportType type : values())
                if (capabilities.hasTransport(type.mTransport)) types.add(type);
        return types;
    }
}
