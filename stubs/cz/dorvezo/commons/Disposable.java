// Stand-in for the native softphone SDK (its Java commons): something that can be let go once.
package cz.dorvezo.commons;

import java.util.concurrent.atomic.AtomicBoolean;

public interface Disposable {
    void dispose();

    boolean isDisposed();

    /** Runs the runnable on the first dispose only. */
    static Disposable fromRunnable(Runnable runnable) {
        AtomicBoolean disposed = new AtomicBoolean();
        return new Disposable() {
            @Override
            public void dispose() {
                if (!disposed.getAndSet(true)) runnable.run();
            }

            @Override
            public boolean isDisposed() {
                return disposed.get();
            }
        };
    }

    /** An already disposed one. */
    static Disposable disposed() {
        Disposable d = fromRunnable(() -> { });
        d.dispose();
        return d;
    }
}
