/*
 * Answers Wi-Fi queries through WifiManager and exposes two independent locks, a general Wi-Fi
 * lock and a connection lock. Each is its own WiFiNetworkLock, and its locked state is read
 * directly from that lock's held status.
 */
package cz.dorvezo.libsoftphone.internal.service.network;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.Objects;

public class WiFiInterrogatorImpl implements WiFiInterrogator {

	private final WifiManager mWifiManager;
	private final NetworkLock mWiFiNetworkLock;
	private final NetworkLock mWiFiConnectionLock;

	public WiFiInterrogatorImpl(final WifiManager wifiManager) {
		Objects.requireNonNull(wifiManager, "wifiManager must not be null");
		mWifiManager = wifiManager;
		mWiFiNetworkLock = new WiFiNetworkLock(mWifiManager, "libsoftphone");
		// Distinct tags keep the two locks separate, so releasing one leaves the other held.
		mWiFiConnectionLock = new WiFiNetworkLock(mWifiManager, "libsoftphone/Connection");
	}

	@Nullable
	@Override
	@SuppressWarnings("deprecation")
	public String getWiFiSSID() {
		final WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
		if (wifiInfo == null) {
			return null;
		}

		String ssid = wifiInfo.getSSID();
		// Null or empty SSID both map to null.
		if (TextUtils.isEmpty(ssid)) {
			return null;
		}

		// Strip the surrounding quotes from the SSID.
		if (ssid.charAt(0) == '"' && ssid.charAt(ssid.length() - 1) == '"') {
			ssid = ssid.substring(1, ssid.length() - 1);
		}
		return ssid;
	}

	@Override
	public void lockWiFi() {
		mWiFiNetworkLock.lock();
	}

	@Override
	public void unlockWiFi() {
		mWiFiNetworkLock.unlock();
	}

	@Override
	public boolean isWiFiLocked() {
		return mWiFiNetworkLock.isLockRequested();
	}

	@Override
	public void lockWiFiConnection() {
		mWiFiConnectionLock.lock();
	}

	@Override
	public void unlockWiFiConnection() {
		mWiFiConnectionLock.unlock();
	}

	@Override
	public boolean isWiFiConnectionLocked() {
		return mWiFiConnectionLock.isLockRequested();
	}

	@Override
	public boolean isWiFiEnabled() {
		// The result depends on the current connection having a non-null BSSID, not on
		// WifiManager's enabled flag.
		WifiInfo connectionInfo = mWifiManager.getConnectionInfo();
		String bssid = connectionInfo.getBSSID();
		return bssid != null;
	}
}
