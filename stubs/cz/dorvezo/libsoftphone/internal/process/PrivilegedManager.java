// Stand-in for the native softphone SDK (its process keeper: services kept in the foreground):
// counts the privileged contexts (e.g. recording) that are running.
package cz.dorvezo.libsoftphone.internal.process;

import cz.dorvezo.ali.Log;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Supplier;

public final class PrivilegedManager {
    public static final Log LOG = new Log("PrivilegedManager");
    private static final PrivilegedManager INSTANCE = new PrivilegedManager();

    private final Set<Object> mRunning = new LinkedHashSet<>();

    public static PrivilegedManager getInstance() {
        return INSTANCE;
    }

    /** Starts a context made by the factory; get() of the result is the context. */
    public synchronized <T> Supplier<T> start(Supplier<T> factory) {
        T context = factory.get();
        mRunning.add(context);
        LOG.info("Started %s", context.getClass().getSimpleName());
        return () -> context;
    }

    public synchronized void stop(Object context) {
        if (mRunning.remove(context)) LOG.info("Stopped %s", context.getClass().getSimpleName());
    }
}
