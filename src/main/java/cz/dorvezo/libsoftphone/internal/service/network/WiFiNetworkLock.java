/*
 * Wraps one high-performance WifiLock so lock and unlock are idempotent, and tells registered
 * listeners about each real state change. The WifiLock's held status is the only state, and it
 * answers both the requested and fulfilled queries.
 */
package cz.dorvezo.libsoftphone.internal.service.network;

import android.net.wifi.WifiManager;

import androidx.annotation.NonNull;

import cz.dorvezo.ali.Log;
import cz.dorvezo.commons.Disposable;
import cz.dorvezo.libsoftphone.internal.ListenerHolder;

import java.util.Objects;

public class WiFiNetworkLock implements NetworkLock {

	private static final Log LOG = NetworkLog.createLog(WiFiNetworkLock.class);
	private final String mTag;
	private final WifiManager.WifiLock mWifiLock;
	private final ListenerHolder<NetworkLockListener> mListeners = new ListenerHolder<>();

	public WiFiNetworkLock(WifiManager wifiManager, @NonNull String tag) {
		Objects.requireNonNull(wifiManager, "wifiManager must not be null");
		Objects.requireNonNull(tag, "tag must not be null");

		mTag = tag;

		mWifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, tag);
		// Without reference counting, one release undoes the lock however often acquire ran,
		// matching the isHeld guards below.
		mWifiLock.setReferenceCounted(false);
	}

	@Override
	public void lock() {
		// A repeat call returns here, so listeners see no duplicate events.
		if (isLockRequested()) {
			// already locked
			return;
		}

		mWifiLock.acquire();
		LOG.debug(mTag + ": lock");

		// Acquire takes effect at once, so requested and fulfilled are dispatched back to back, in
		// that order.
		dispatchLockRequested();
		dispatchLockFulfilled();
	}

	@Override
	public void unlock() {
		// Unlocking a lock that is not held does nothing and sends no released event.
		if (!isLockRequested()) {
			// already unlocked
			return;
		}
		mWifiLock.release();
		LOG.debug(mTag + ": unlock");
		dispatchLockReleased();
	}

	@Override
	public boolean isLockRequested() {
		return mWifiLock.isHeld();
	}

	@Override
	public boolean isLockFulfilled() {
		return mWifiLock.isHeld();
	}

	@NonNull
	@Override
	public Disposable addListener(@NonNull NetworkLockListener listener) {
		return mListeners.add(listener);
	}

	private void dispatchLockRequested() {
		mListeners.apply(listener -> listener.onLockRequested());
	}

	private void dispatchLockFulfilled() {
		mListeners.apply(listener -> listener.onLockFulfilled());
	}

	private void dispatchLockReleased() {
		mListeners.apply(listener -> listener.onLockReleased());
	}

}
