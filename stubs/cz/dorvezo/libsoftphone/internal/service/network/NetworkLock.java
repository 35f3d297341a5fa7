// Stand-in for the native softphone SDK (its Java layer): keeps a network up while requested.
package cz.dorvezo.libsoftphone.internal.service.network;

import cz.dorvezo.commons.Disposable;

public interface NetworkLock {
    void lock();

    void unlock();

    boolean isLockRequested();

    boolean isLockFulfilled();

    Disposable addListener(NetworkLockListener listener);
}
