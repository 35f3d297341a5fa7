/*
 * Watches the device network through a ConnectivityManager callback and publishes each connect or
 * disconnect, paired with the state before it, as a StateFlow. A separate flag flow tells the UI
 * to show a connectivity alert. On API 24 and up the default network is followed. Below that, a
 * request for Wi-Fi or cellular networks with internet is registered, and every event rechecks the
 * active network. Registration happens once, in the constructor, and no call in this class undoes
 * it. Two synchronous checks read the current network directly instead of using the flows.
 */
package be.nordeno.cloudcall.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.telephony.TelephonyManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@Singleton
class ConnectivityChangeInfo @Inject constructor(@ApplicationContext context: Context) {

    /**
     * Last state the callback reported. It stays null until the first event, so the first
     * ConnectivityChange carries wasConnected = null.
     */
    private var wasConnected: Boolean? = null
    /**
     * Starts as null, meaning no event has arrived yet. A StateFlow drops a value equal to the
     * current one. For example, three onAvailable calls give (true, null), (true, true) and (true,
     * true), but collectors see the last one only once.
     */
    private val _connectivityChangeFlow = MutableStateFlow<ConnectivityChange?>(null)
    val connectivityChangeFlow: StateFlow<ConnectivityChange?> = _connectivityChangeFlow.asStateFlow()
    private val connectivityManager =
        context.getSystemService(ConnectivityManager::class.java) as ConnectivityManager

    private val _showConnectivityAlertFlow = MutableStateFlow(false)
    val showConnectivityAlertFlow: StateFlow<Boolean> = _showConnectivityAlertFlow.asStateFlow()

    /**
     * Used only on pre-24 devices. The transports are alternatives, so a network matches if it is
     * Wi-Fi or cellular and has the internet capability.
     */
    private val networkRequest = NetworkRequest.Builder().apply {
        addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
    }.build()
    /**
     * The callback type must agree with the registration branch in init, which tests the same SDK
     * condition.
     */
    private val networkCallback: BaseNetworkCallback =
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) NetworkCallbackApi24()
        else NetworkCallbackApi23()

    init {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            connectivityManager.registerDefaultNetworkCallback(networkCallback)
        } else {
            connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
        }
    }

    fun showConnectivityAlert(show: Boolean) = _showConnectivityAlertFlow.update { show }

    /**
     * Resets the flag after the alert is shown, so collectors do not show it again.
     */
    fun alertConsumed() = _showConnectivityAlertFlow.update { false }

    /**
     * Returns false only for Wi-Fi, or for a mobile network with one of the four listed subtypes.
     * No active network, any other mobile subtype, and any other network type such as Ethernet all
     * fall through to true.
     */
    @Suppress("DEPRECATION")
    fun isConnectivity3GOrLess(): Boolean {
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        when (activeNetworkInfo?.type) {
            ConnectivityManager.TYPE_MOBILE -> when (activeNetworkInfo.subtype) {
                TelephonyManager.NETWORK_TYPE_LTE -> return false
                TelephonyManager.NETWORK_TYPE_IWLAN -> return false
                // LTE carrier aggregation (hidden constant)
                19 -> return false
                TelephonyManager.NETWORK_TYPE_NR -> return false
            }

            ConnectivityManager.TYPE_WIFI -> return false
        }
        return true
    }

    fun isInternetConnected(): Boolean {
        val network = connectivityManager.activeNetwork
        val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
        // If no capabilities come back, each comparison is null == true, so the result is false.
        return networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
            || networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true
            || networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true
    }

    /**
     * Maps onAvailable to true and onLost to false; subclasses decide what to publish.
     */
    abstract class BaseNetworkCallback : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            onNetworkChange(true)
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            onNetworkChange(false)
        }

        abstract fun onNetworkChange(isConnected: Boolean)
    }

    open inner class NetworkCallbackApi24 : BaseNetworkCallback() {
        override fun onNetworkChange(isConnected: Boolean) {
            // Emits before updating wasConnected, so each change carries the previous state and
            // not the new one.
            _connectivityChangeFlow.tryEmit(ConnectivityChange(isConnected, wasConnected))
            wasConnected = isConnected
        }
    }

    @Suppress("DEPRECATION")
    // used for pre SDK 24
    inner class NetworkCallbackApi23 : NetworkCallbackApi24() {
        override fun onNetworkChange(isConnected: Boolean) {
            val isRealConnected = connectivityManager.activeNetworkInfo?.isConnected == true
            super.onNetworkChange(isRealConnected)
        }
    }
}
