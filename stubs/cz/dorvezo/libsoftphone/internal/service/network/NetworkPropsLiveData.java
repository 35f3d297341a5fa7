// Stand-in for the native softphone SDK (its Java layer): the networks and their properties,
// observed while the live data is active.
package cz.dorvezo.libsoftphone.internal.service.network;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;

import androidx.lifecycle.LiveData;

import java.util.Map;

public class NetworkPropsLiveData extends LiveData<Map<Network, NetworkProps>> {
    private final ConnectivityManager mConnectivityManager;
    private final NetworkRequest mRequest;
    private final NetworkChangedCallback mCallback = new NetworkChangedCallback((type, props) -> postValue(props));

    public NetworkPropsLiveData(ConnectivityManager connectivityManager, NetworkRequest request) {
        mConnectivityManager = connectivityManager;
        mRequest = request;
    }

    @Override
    protected void onActive() {
        mConnectivityManager.registerNetworkCallback(mRequest, mCallback);
    }

    @Override
    protected void onInactive() {
        mConnectivityManager.unregisterNetworkCallback(mCallback);
    }
}
