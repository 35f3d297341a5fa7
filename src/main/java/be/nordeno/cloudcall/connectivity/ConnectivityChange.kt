/*
 * Holds one connectivity report: the new state and the previous one, which is null when unknown.
 */
package be.nordeno.cloudcall.connectivity

data class ConnectivityChange(val isConnected: Boolean, val wasConnected: Boolean?)
