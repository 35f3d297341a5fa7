// Stand-in for the native softphone SDK (its Java layer): what is known of one network; each change
// makes a new instance.
package cz.dorvezo.libsoftphone.internal.service.network;

import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;

import java.util.EnumSet;
import java.util.Optional;

public final class NetworkProps {
    private final Network mNetwork;
    private final NetworkCapabilities mCapabilities;
    private final LinkProperties mLinkProperties;
    private final Integer mLosingMs;
    private final Boolean mBlocked;

    public NetworkProps(Network network) {
        this(network, null, null, null, null);
    }

    private NetworkProps(Network network, NetworkCapabilities capabilities, LinkProperties linkProperties,
                         Integer losingMs, Boolean blocked) {
        mNetwork = network;
        mCapabilities = capabilities;
        mLinkProperties = linkProperties;
        mLosingMs = losingMs;
        mBlocked = blocked;
    }

    public NetworkProps withNewNetworkCapabilities(NetworkCapabilities capabilities) {
        return new NetworkProps(mNetwork, capabilities, mLinkProperties, mLosingMs, mBlocked);
    }

    public NetworkProps withNewLinkProperties(LinkProperties linkProperties) {
        return new NetworkProps(mNetwork, mCapabilities, linkProperties, mLosingMs, mBlocked);
    }

    public NetworkProps withNewLosing(int maxMsToLive) {
        return new NetworkProps(mNetwork, mCapabilities, mLinkProperties, maxMsToLive, mBlocked);
    }

    public NetworkProps withNewBlockedStatus(boolean blocked) {
        return new NetworkProps(mNetwork, mCapabilities, mLinkProperties, mLosingMs, blocked);
    }

    public Optional<Boolean> getBlocked() {
        return Optional.ofNullable(mBlocked);
    }

    public Optional<EnumSet<NetworkTransportType>> getTransportTypes() {
        return Optional.ofNullable(mCapabilities).map(NetworkTransportType::fromNetworkCapabilities);
    }

    public Optional<EnumSet<NetworkCapability>> getNetworkCapabilities() {
        return Optional.ofNullable(mCapabilities).map(NetworkCapability::fromNetworkCapabilities);
    }
}
