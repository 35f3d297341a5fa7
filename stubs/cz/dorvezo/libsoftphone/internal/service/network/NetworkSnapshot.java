// Stand-in for the native softphone SDK (its Java layer): the interfaces and name servers of the
// device at one moment.
package cz.dorvezo.libsoftphone.internal.service.network;

import cz.dorvezo.ali.net.InterfaceInfo;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class NetworkSnapshot {
    private final List<InterfaceInfo> mInterfaces;
    private final List<InetAddress> mNameServers;

    private NetworkSnapshot(List<InterfaceInfo> interfaces, List<InetAddress> nameServers) {
        mInterfaces = Collections.unmodifiableList(interfaces);
        mNameServers = Collections.unmodifiableList(nameServers);
    }

    public List<InterfaceInfo> getNetworkInterfaces() {
        return mInterfaces;
    }

    public List<InetAddress> getNameServers() {
        return mNameServers;
    }

    @Override
    public String toString() {
        return "NetworkSnapshot{interfaces=" + mInterfaces + ", nameServers=" + mNameServers + "}";
    }

    public static final class Builder {
        private final List<InterfaceInfo> mInterfaces = new ArrayList<>();
        private final List<InetAddress> mNameServers = new ArrayList<>();

        public Builder addNetworkInterface(InterfaceInfo info) {
            mInterfaces.add(info);
            return this;
        }

        /** Adds the servers not listed yet. */
        public Builder addNameServers(List<InetAddress> servers) {
            for (InetAddress server : servers)
                if (!mNameServers.contains(server)) mNameServers.add(server);
            return this;
        }

        public NetworkSnapshot build() {
            return new NetworkSnapshot(new ArrayList<>(mInterfaces), new ArrayList<>(mNameServers));
        }
    }
}
