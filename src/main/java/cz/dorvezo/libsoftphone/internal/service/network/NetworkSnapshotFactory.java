/*
 * Builds a NetworkSnapshot from every network the ConnectivityManager reports, visiting the active
 * network first on releases after M. A network is skipped if it is disconnected, has no link
 * properties or interface name, has no supported transport, or is cellular without internet
 * capability. Each kept network adds one InterfaceInfo per non-link-local address, plus its DNS
 * servers. Transport sets collapse to one NativeTransport, with VPN taking precedence; a VPN also
 * records the transport underneath it.
 */
package cz.dorvezo.libsoftphone.internal.service.network;

import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cz.dorvezo.ali.Log;
import cz.dorvezo.ali.net.InterfaceInfo;
import cz.dorvezo.ali.net.NativeTransport;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

public final class NetworkSnapshotFactory {
	private static final Log LOG = NetworkLog.createLog(NetworkSnapshotFactory.class);
	private NetworkSnapshotFactory() {

	}

	/**
	 * Interfaces are added in the order networks are visited, then in link-address order within a
	 * network.
	 */
	public static NetworkSnapshot buildNetworkSnapshot(@NonNull ConnectivityManager connectivityManager) {
		NetworkSnapshot.Builder result = new NetworkSnapshot.Builder();

		for (Network network : getCurrentNetworks(connectivityManager)) {
			final NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);

			// According to doc: "Note that this will be false if the network is unavailable, i.e., its NetworkInfo is
			// disconnected".
			if (networkInfo == null || !networkInfo.isConnected()) {
				LOG.debug("Ignoring disconnected network " + networkInfo);
				continue;
			}

			final LinkProperties linkProperties = connectivityManager.getLinkProperties(network);
			if (linkProperties == null) {
				LOG.warning("Ignoring network " + networkInfo + " with null link properties");
				continue;
			}

			final EnumSet<NetworkCapability> capabilities = NetworkCapability.fromNetworkCapabilities(connectivityManager.getNetworkCapabilities(network));
			final EnumSet<NetworkTransportType> networkTransportType = NetworkTransportType.fromNetworkCapabilities(connectivityManager.getNetworkCapabilities(network));
			final String interfaceName = linkProperties.getInterfaceName();
			if (interfaceName == null) {
				LOG.warning("Ignoring unknown network + " + networkInfo);
				continue;
			}

			// Null means no recognised transport flag, e.g. an empty set; such networks contribute
			// nothing, not even DNS servers.
			final NativeTransport nativeTransport = collapseNetworkTransport(networkTransportType);
			if (nativeTransport == null) {
				LOG.debug("Ignoring network " +networkInfo + " with unsupported transport " + networkTransportType);
				continue;
			}

			// Only cellular is filtered on Internet capability; a Wi-Fi or cable network without
			// it is still kept.
			if (nativeTransport == NativeTransport.Cellular && !capabilities.contains(NetworkCapability.Internet)) {
				LOG.debug("Ignoring mobile network without internet capability: " + networkInfo);
				continue;
			}

			// Example: {VPN, WiFi} gives transport VPN with underlying WiFi; {VPN} alone gives an
			// underlying transport of null.
			final NativeTransport underlyingTransport = nativeTransport == NativeTransport.VPN ? getTransportsIgnoringVPN(networkTransportType) : null;

			final long networkHandle = network.getNetworkHandle();

			for (LinkAddress linkAddress : linkProperties.getLinkAddresses()) {
				final InetAddress address = linkAddress.getAddress();
				if (address.isLinkLocalAddress()) continue;

				result.addNetworkInterface(new InterfaceInfo.Builder()
						.setName(interfaceName)
						.setTransport(nativeTransport)
						.setUnderlyingTransport(underlyingTransport)
						.setNetworkHandle(networkHandle)
						.setAddress(address)
						.setMask((short) linkAddress.getPrefixLength())
						.build());
			}

			// DNS servers are added once per kept network, even when every address was link-local.
			result.addNameServers(linkProperties.getDnsServers());
		}

		final NetworkSnapshot networkSnapshot = result.build();
		LOG.info("Built network snapshot: " + networkSnapshot);
		return networkSnapshot;
	}

	private static List<Network> getCurrentNetworks(ConnectivityManager connectivityManager) {
		List<Network> networks = Arrays.asList(connectivityManager.getAllNetworks());

		// getActiveNetwork needs API 23, so M and earlier keep the getAllNetworks order.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) return networks;

		Network activeNetwork = connectivityManager.getActiveNetwork();
		if (activeNetwork == null) return networks;
		// If the active network is absent from the list, the list stays as is rather than gaining
		// an extra entry.
		if (!networks.contains(activeNetwork)) return networks;

		// active network should be always first one
		networks = new ArrayList<>(networks);
		networks.remove(activeNetwork);
		networks.add(0, activeNetwork);
		return networks;
	}

	@Nullable
	private static NativeTransport collapseNetworkTransport(EnumSet<NetworkTransportType> transports) {
		if (transports.contains(NetworkTransportType.VPN)) return NativeTransport.VPN;
		return getTransportsIgnoringVPN(transports);
	}

	@Nullable
	private static NativeTransport getTransportsIgnoringVPN(EnumSet<NetworkTransportType> transports) {
		if (transports.contains(NetworkTransportType.WiFi)) return NativeTransport.WiFi;
		if (transports.contains(NetworkTransportType.WifiAware)) return NativeTransport.WiFi;
		if (transports.contains(NetworkTransportType.LoWPAN)) return NativeTransport.WiFi;
		if (transports.contains(NetworkTransportType.Bluetooth)) return NativeTransport.WiFi;

		if (transports.contains(NetworkTransportType.Ethernet)) return NativeTransport.Cable;
		if (transports.contains(NetworkTransportType.USB)) return NativeTransport.Cable;
		if (transports.contains(NetworkTransportType.Thread)) return NativeTransport.Cable;

		if (transports.contains(NetworkTransportType.Cellular)) return NativeTransport.Cellular;

		return null;
	}
}
