// Stand-in for the native softphone SDK: the engine's callback for network changes.
package cz.dorvezo.ali.net;

public interface OnNetworkParametersChanged {
    void run();
}
