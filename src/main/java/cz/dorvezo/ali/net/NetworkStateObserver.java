/*
 * Bridges network state to callers marked with the JNI annotation. Callbacks are registered on the
 * network service's props LiveData and run on each change, while the static queries either read
 * interface and name-server lists from the service's snapshot or walk ConnectivityManager networks
 * to match a local address. The identity map is the only shared state; it links each registered
 * callback to the adapter made for it, so addObserver and removeObserver must be given the same
 * instance for the adapter to be detached. Lookups that find nothing return false or a handle of
 * 0.
 */
package cz.dorvezo.ali.net;

import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import androidx.lifecycle.Observer;

import cz.dorvezo.ali.AndroidUtil;
import cz.dorvezo.ali.JNI;
import cz.dorvezo.ali.Log;
import cz.dorvezo.libsoftphone.internal.service.network.NetworkLog;
import cz.dorvezo.libsoftphone.internal.service.network.NetworkProps;
import cz.dorvezo.libsoftphone.internal.service.network.NetworkService;
import cz.dorvezo.libsoftphone.support.SDKServices;

import java.util.Collections;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public final class NetworkStateObserver {
    private static final Log LOG = NetworkLog.createLog(NetworkStateObserver.class);
    /**
     * Keyed by reference, not equals, so two distinct callbacks that compare equal each get their
     * own adapter. The synchronized wrapper makes each single get, put or remove atomic.
     */
    private static final Map<OnNetworkParametersChanged, Observer<Map<Network, NetworkProps>>>
            sObserverIdentityMap = Collections.synchronizedMap(new IdentityHashMap<>());

    private NetworkStateObserver() {
        /* intentionally blank */
    }

    @SuppressWarnings("unused")
    @JNI
    private static void addObserver(OnNetworkParametersChanged observer) {
        // A callback already in the map is skipped, so adding it twice registers one adapter and a
        // single removeObserver call detaches it.
        if (!sObserverIdentityMap.containsKey(observer)) {
            final Observer<Map<Network, NetworkProps>> adapter = createObserver(observer);
            sObserverIdentityMap.put(observer, adapter);
            LOG.info("Adding observer %s", observer);
            // observeForever keeps the adapter attached regardless of any lifecycle, so it stays
            // registered until removeObserver runs.
            SDKServices.get(NetworkService.class).getNetworkPropsLiveData().observeForever(adapter);
        }
    }

    @SuppressWarnings("unused")
    @JNI
    private static void removeObserver(OnNetworkParametersChanged observer) {
        // The entry leaves the map before the LiveData call, so if detaching throws, the failure
        // is only logged and a later call with the same callback finds nothing to remove.
        final Observer<Map<Network, NetworkProps>> adapter = sObserverIdentityMap.remove(observer);
        if (adapter != null) {
            try {
                LOG.info("Removing observer %s", observer);
                SDKServices.get(NetworkService.class)
                        .getNetworkPropsLiveData()
                        .removeObserver(adapter);
            } catch (Exception e) {
                LOG.warning("Failed to remove observer %s: %s", observer, e);
            }
        }
    }

    private static Observer<Map<Network, NetworkProps>> createObserver(
            OnNetworkParametersChanged observer) {
        // The new props map is ignored; the callback only learns that something changed, and any
        // details have to be fetched through the queries below.
        return value -> {
            LOG.debug("Network props changed, notifying observer");
            observer.run();
        };
    }

    @JNI
    public static List<InterfaceInfo> getNetworkInterfaces() {
        return SDKServices.get(NetworkService.class)
                .getNetworkSnapshot()
                .getNetworkInterfaces();
    }

    @JNI
    public static List<InetAddress> getNameServers() {
        return SDKServices.get(NetworkService.class).getNetworkSnapshot().getNameServers();
    }

    @JNI
    public static boolean shouldSetSocketNetwork(InetAddress localAddr) {
        final ConnectivityManager cm = getConnectivityManager();

        // Any default network other than a connected Wi-Fi one returns false before the cellular
        // networks are scanned.
        final NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || info.getState() != NetworkInfo.State.CONNECTED) {
            LOG.warning("Default network is in strange state, we shouldn't set socket network!");
            return false;
        }
        if (info.getType() != ConnectivityManager.TYPE_WIFI) {
            return false;
        }

        // Return true if we have cellular interface with address localAddr.
        for (Network network : cm.getAllNetworks()) {
            final NetworkCapabilities caps = cm.getNetworkCapabilities(network);
            if (caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                final LinkProperties props = cm.getLinkProperties(network);
                if (props != null) {
                    for (LinkAddress addr : props.getLinkAddresses()) {
                        if (addr.getAddress().equals(localAddr)) {
                            LOG.info(
                                    "Desired local address belongs to network with cellular"
                                            + " transport.");
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    @JNI
    public static long getNetworkHandle(InetAddress localAddr) {
        final ConnectivityManager cm = getConnectivityManager();
        // Scans networks in the order getAllNetworks gives and returns the handle of the first one
        // whose link addresses include localAddr; 0 marks that none matched.
        for (Network network : cm.getAllNetworks()) {
            final LinkProperties props = cm.getLinkProperties(network);
            if (props != null) {
                for (LinkAddress addr : props.getLinkAddresses()) {
                    if (addr.getAddress().equals(localAddr)) {
                        LOG.debug("Found network handle for interface address %s", localAddr.toString());
                        return network.getNetworkHandle();
                    }
                }
            }
        }

        LOG.warning("Failed to find network handle for interface address %s", localAddr.toString());
        return 0;
    }

    public static long getDefaultNetworkHandle() {
        final ConnectivityManager cm = getConnectivityManager();
        // 0 is also the result when there is no active network, the same value getNetworkHandle
        // uses when no match is found.
        final Network activeNetwork = cm.getActiveNetwork();
        if (activeNetwork == null) {
            LOG.warning("No default network available!");
            return 0;
        }

        LOG.debug("Returning default network %s", cm.getNetworkInfo(activeNetwork));
        return activeNetwork.getNetworkHandle();
    }

    public static boolean is464XLATAddress(InetAddress localAddr) {
        if (localAddr instanceof Inet4Address) {
            final byte[] address = localAddr.getAddress();
            return (address[0] & 0xFF) == 192
                    && (address[1] & 0xFF) == 0
                    && (address[2] & 0xFF) == 0
                    && (address[3] & 0xFF) == 4;
        }

        return false;
    }

    public static ConnectivityManager getConnectivityManager() {
        return AndroidUtil.getSystemService(ConnectivityManager.class);
    }
}
