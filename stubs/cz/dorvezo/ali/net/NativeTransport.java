// Stand-in for the native softphone SDK: the transport of an interface as the engine sorts them.
package cz.dorvezo.ali.net;

public enum NativeTransport {
    WiFi, Cellular, Cable, VPN
}
