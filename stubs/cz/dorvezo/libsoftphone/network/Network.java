// Stand-in for the native softphone SDK (its Java layer): the kind of network the device is on.
package cz.dorvezo.libsoftphone.network;

public enum Network {
    None, Wifi, Cellular
}
