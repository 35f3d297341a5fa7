/*
 * Keeps the latest NetworkProps for each Network from ConnectivityManager callbacks and gives the
 * listener a copy of the whole map after every event. Entries are created by onAvailable, replaced
 * through the immutable with-methods on later events, and removed by onLost. Update events for a
 * network not yet seen create its entry first, except for blocked-status changes.
 */
package cz.dorvezo.libsoftphone.internal.service.network;

import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;

import androidx.annotation.NonNull;

import java.util.Objects;

import java.util.LinkedHashMap;
import java.util.Map;

public class NetworkChangedCallback extends ConnectivityManager.NetworkCallback {

	private final NetworkChangeListener mListener;
	/**
	 * LinkedHashMap keeps networks in the order they were first seen, and the copies passed to the
	 * listener keep that order.
	 */
	private final Map<Network, NetworkProps> mNetworkPropsMap = new LinkedHashMap<>();

	public NetworkChangedCallback(NetworkChangeListener listener) {
		Objects.requireNonNull(listener, "listener must not be null");
		mListener = listener;
	}

	@Override
	public void onAvailable(@NonNull Network network) {
		mNetworkPropsMap.put(network, new NetworkProps(network));
		triggerChangeListener(NetworkChangeEventType.Available);
	}

	@Override public void onCapabilitiesChanged(
			@NonNull Network network,
			@NonNull NetworkCapabilities networkCapabilities) {
		// Capabilities can arrive for a network with no entry. onAvailable creates the entry and
		// also fires an Available event, so the listener then sees two events in a row.
		NetworkProps networkProps = mNetworkPropsMap.get(network);
		if (networkProps == null) {
			onAvailable(network);
			networkProps = mNetworkPropsMap.get(network);
		}

		mNetworkPropsMap.put(network, networkProps.withNewNetworkCapabilities(networkCapabilities));
		triggerChangeListener(NetworkChangeEventType.CapabilitiesChanged);
	}

	@Override public void onLinkPropertiesChanged(
			@NonNull Network network,
			@NonNull LinkProperties linkProperties) {
		NetworkProps networkProps = mNetworkPropsMap.get(network);
		if (networkProps == null) {
			onAvailable(network);
			networkProps = mNetworkPropsMap.get(network);
		}
		// After onAvailable the entry exists, so this check only guards the lookup.
		Objects.requireNonNull(networkProps, "props must not be null");

		mNetworkPropsMap.put(network, networkProps.withNewLinkProperties(linkProperties));
		triggerChangeListener(NetworkChangeEventType.LinkPropertiesChanged);
	}

	@Override public void onLosing(@NonNull Network network, int maxMsToLive) {
		NetworkProps networkProps = mNetworkPropsMap.get(network);
		if (networkProps == null) {
			onAvailable(network);
			networkProps = mNetworkPropsMap.get(network);
		}

		Objects.requireNonNull(networkProps, "props must not be null");

		// The maxMsToLive warning time is kept in the props through withNewLosing.
		mNetworkPropsMap.put(network, networkProps.withNewLosing(maxMsToLive));
		triggerChangeListener(NetworkChangeEventType.Losing);
	}

	@Override public void onLost(@NonNull Network network) {
		// The listener then gets a map without this network, which is empty if it was the last
		// one.
		mNetworkPropsMap.remove(network);
		triggerChangeListener(NetworkChangeEventType.Lost);
	}

	@Override public void onBlockedStatusChanged(@NonNull Network network, boolean blocked) {
		// Unlike the other updates, no entry is created here, so an unknown network fails with a
		// NullPointerException.
		NetworkProps networkProps = mNetworkPropsMap.get(network);
		Objects.requireNonNull(networkProps, "props must not be null");

		mNetworkPropsMap.put(network, networkProps.withNewBlockedStatus(blocked));
		triggerChangeListener(NetworkChangeEventType.BlockedStatusChanged);

	}

	private void triggerChangeListener(NetworkChangeEventType type) {
		// A copy is passed so the listener cannot change the tracked map, and later events do not
		// alter a map it has kept.
		mListener.onNetworkChange(type, new LinkedHashMap<>(mNetworkPropsMap));
	}

	public enum NetworkChangeEventType {
		Available,
		CapabilitiesChanged,
		LinkPropertiesChanged,
		Losing,
		Lost,
		BlockedStatusChanged,
	}

	public interface NetworkChangeListener {
		void onNetworkChange(NetworkChangeEventType type, Map<Network, NetworkProps> networkProps);
	}
}
