/*
 * Holds a request for a cellular network with ConnectivityManager and tells listeners when the
 * request is made or released, and when it becomes fulfilled. lock registers a new
 * NetworkChangedCallback, and each network snapshot it delivers is checked with isNetworkGood. The
 * lock is fulfilled while at least one network is unblocked, cellular and has the Internet
 * capability. unlock unregisters that callback and resets both flags. Each flag notifies listeners
 * only when its value actually changes.
 */
package cz.dorvezo.libsoftphone.internal.service.network;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;

import cz.dorvezo.ali.Log;
import cz.dorvezo.commons.Disposable;
import cz.dorvezo.libsoftphone.internal.ListenerHolder;

import java.util.EnumSet;
import java.util.Map;

public class CellularNetworkLock implements NetworkLock {
	private static final Log LOG = NetworkLog.createLog(CellularNetworkLock.class);
	private static final NetworkRequest NETWORK_REQUEST = NetworkRequestFactory.createCellularLock();

	private final ConnectivityManager mConnectivityManager;
	/**
	 * Replaced on each lock; unlock must unregister exactly the instance stored here.
	 */
	private NetworkChangedCallback mNetworkChangedCallback =
			new NetworkChangedCallback(this::onNetworkChange);
	private final ListenerHolder<NetworkLockListener> mListeners = new ListenerHolder<>();
	private boolean mIsLockRequested;
	private boolean mIsLockFulfilled;

	public CellularNetworkLock(ConnectivityManager connectivityManager) {
		mConnectivityManager = connectivityManager;
	}

	@Override public Disposable addListener(NetworkLockListener listener) {
		return mListeners.add(listener);
	}

	/**
	 * The guard keeps the current callback instance from being registered with ConnectivityManager
	 * a second time. Each lock starts with a fresh callback so no network entries carry over.
	 */
	@Override public void lock() {
		if (mIsLockRequested) {
			return;
		}

		LOG.info("CellularNetworkLock: lock");

		mNetworkChangedCallback = new NetworkChangedCallback(this::onNetworkChange);
		mConnectivityManager.requestNetwork(NETWORK_REQUEST, mNetworkChangedCallback);
		updateLockRequested(true);
	}

	@Override public void unlock() {
		if (!mIsLockRequested) {
			return;
		}
		LOG.info("CellularNetworkLock: unlock");

		// Unregistering stops further onNetworkChange calls, so fulfilled cannot turn true again
		// after release.
		mConnectivityManager.unregisterNetworkCallback(mNetworkChangedCallback);

		// Clearing fulfilled sends no callback; listeners get only onLockReleased.
		updateLockFulfilled(false);
		updateLockRequested(false);
	}

	@Override public boolean isLockRequested() {
		return mIsLockRequested;
	}

	@Override public boolean isLockFulfilled() {
		return mIsLockFulfilled;
	}

	private void onNetworkChange(NetworkChangedCallback.NetworkChangeEventType type, Map<Network, NetworkProps> props) {
		// An empty snapshot, for example after the last network is lost, means the lock is not
		// fulfilled.
		if (props.isEmpty()) {
			updateLockFulfilled(false);
			return;
		}

		// One good network is enough, whatever the others report.
		for (NetworkProps networkProps : props.values()) {
			if (isNetworkGood(networkProps)) {
				LOG.info("CellularNetworkLock: lock fulfilled");
				updateLockFulfilled(true);
				return;
			}
		}

		LOG.info("CellularNetworkLock: lock not fulfilled");
		updateLockFulfilled(false);
	}

	private void updateLockFulfilled(boolean isLockFulfilled) {
		if (mIsLockFulfilled == isLockFulfilled) {
			return;
		}

		mIsLockFulfilled = isLockFulfilled;
		// Only the change to true is announced; a drop to false updates the flag silently.
		mListeners.apply(l -> {
			if (isLockFulfilled) {
				l.onLockFulfilled();
			}
		});
	}

	private void updateLockRequested(boolean isLockRequested) {
		if (mIsLockRequested == isLockRequested) {
			return;
		}

		mIsLockRequested = isLockRequested;
		mListeners.apply(l -> {
			if (isLockRequested) {
				l.onLockRequested();
			}
			else {
				l.onLockReleased();
			}
		});
	}

	private boolean isNetworkGood(NetworkProps props) {
		// Missing values count as not blocked, with no transports and no capabilities. A network
		// whose capabilities have not arrived yet is therefore not good.
		if (props.getBlocked().orElse(false)) {
			return false;
		}

		EnumSet<NetworkTransportType> networkTransportTypes =
				props.getTransportTypes().orElse(EnumSet.noneOf(NetworkTransportType.class));
		if (!networkTransportTypes.contains(NetworkTransportType.Cellular)) {
			return false;
		}

		EnumSet<NetworkCapability> networkCapabilities =
				props.getNetworkCapabilities().orElse(EnumSet.noneOf(NetworkCapability.class));
		if (!networkCapabilities.contains(NetworkCapability.Internet)) {
			return false;
		}

		return true;
	}

}
