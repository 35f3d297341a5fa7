// Stand-in for the native softphone SDK (its Java layer): the capabilities of a network the engine
// cares for.
package cz.dorvezo.libsoftphone.internal.service.network;

import android.net.NetworkCapabilities;

import androidx.annotation.Nullable;

import java.util.EnumSet;

public enum NetworkCapability {
    Internet(NetworkCapabilities.NET_CAPABILITY_INTERNET);

    private final int mCapability;

    NetworkCapability(int capability) {
        mCapability = capability;
    }

    public static EnumSet<NetworkCapability> fromNetworkCapabilities(@Nullable NetworkCapabilities capabilities) {
        EnumSet<NetworkCapability> result = EnumSet.noneOf(NetworkCapability.class);
        if (capabilities != null)
            for (NetworkCapability c : values())
                if (capabilities.hasCapability(c.mCapability)) result.add(c);
        return result;
    }
}
