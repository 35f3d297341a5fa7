// Stand-in for the native softphone SDK (its Java layer): hears a NetworkLock's changes.
package cz.dorvezo.libsoftphone.internal.service.network;

public interface NetworkLockListener {
    void onLockRequested();

    void onLockFulfilled();

    void onLockReleased();
}
