/*
 * Provides the SDK's network services. On start it gets ConnectivityManager and builds the live
 * network properties, a cellular lock and a WiFi interrogator. On stop it releases every lock and
 * then drops those objects. The getters return null before start and after stop, and
 * getCurrentNetwork and getNetworkSnapshot read the ConnectivityManager field directly.
 */
package cz.dorvezo.libsoftphone.internal.service.network;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.wifi.WifiManager;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;

import cz.dorvezo.ali.sm.ServiceImpl;
import cz.dorvezo.ali.sm.ServiceResolver;
import cz.dorvezo.libsoftphone.support.SDKServices;

import java.util.Objects;

import java.util.Map;

public class NetworkServiceImpl extends ServiceImpl<SDKServices.Service> implements NetworkService {
	/**
	 * Static and shared, but used only when building NetworkPropsLiveData.
	 */
	private static final NetworkRequest DEFAULT_OBSERVER_NETWORK_REQUEST =
			NetworkRequestFactory.createDefaultObserver();

	private ConnectivityManager mConnectivityManager;
	private NetworkPropsLiveData mNetworkPropsLiveData;
	private WiFiInterrogator mWiFiInterrogator;
	private NetworkLock mCellularNetworkLock;

	@Override
	public void acquireDependencies(ServiceResolver<SDKServices.Service> serviceResolver) {

	}

	@Override
	public void onServiceStarted() {
		mConnectivityManager = ContextCompat.getSystemService(this, ConnectivityManager.class);
		// Start fails with a NullPointerException if the system cannot provide
		// ConnectivityManager.
		Objects.requireNonNull(mConnectivityManager, "ConnectivityManager must not be null");
		mNetworkPropsLiveData =
				new NetworkPropsLiveData(mConnectivityManager, DEFAULT_OBSERVER_NETWORK_REQUEST);
		mCellularNetworkLock = new CellularNetworkLock(mConnectivityManager);

		WifiManager wifiManager = ContextCompat.getSystemService(this, WifiManager.class);
		// Without a WifiManager, a no-WiFi interrogator is used so callers never get null from
		// getWiFiInterrogator after start.
		if (wifiManager == null) {
			mWiFiInterrogator = new WiFiInterrogatorNoWiFi();
		}
		else {
			mWiFiInterrogator = new WiFiInterrogatorImpl(wifiManager);
		}
	}

	@Override
	public void onServiceStopped() {
		// Locks must be released before the fields are cleared, because unlockAll skips null
		// fields.
		unlockAll();

		mWiFiInterrogator = null;
		mCellularNetworkLock = null;
		mNetworkPropsLiveData = null;
		mConnectivityManager = null;
	}

	@Override public LiveData<Map<Network, NetworkProps>> getNetworkPropsLiveData() {
		return mNetworkPropsLiveData;
	}

	@Override public WiFiInterrogator getWiFiInterrogator() {
		return mWiFiInterrogator;
	}

	@Override public NetworkLock getCellularLock() {
		return mCellularNetworkLock;
	}

	@Override public cz.dorvezo.libsoftphone.network.Network getCurrentNetwork() {
		// Uses the legacy active-network info. Any connected type other than TYPE_WIFI maps to
		// Cellular; null or not connected gives None.
		android.net.NetworkInfo activeNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
		if (activeNetworkInfo != null && activeNetworkInfo.getState() == NetworkInfo.State.CONNECTED) {
			if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				return cz.dorvezo.libsoftphone.network.Network.Wifi;
			}
			return cz.dorvezo.libsoftphone.network.Network.Cellular;
		}
		return cz.dorvezo.libsoftphone.network.Network.None;
	}

	@Override public NetworkSnapshot getNetworkSnapshot() {
		return NetworkSnapshotFactory.buildNetworkSnapshot(mConnectivityManager);
	}

	@Override
	public void unlockAll() {
		// The null checks let this run before start or after stop without failing.
		if (mWiFiInterrogator != null) {
			mWiFiInterrogator.unlockWiFi();
			mWiFiInterrogator.unlockWiFiConnection();
		}
		if (mCellularNetworkLock != null) {
			mCellularNetworkLock.unlock();
		}
	}

}
