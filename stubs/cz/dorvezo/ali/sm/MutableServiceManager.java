// Stand-in for the native softphone SDK (its service manager): a service manager that services can
// be registered with.
package cz.dorvezo.ali.sm;

import java.util.LinkedHashMap;
import java.util.Map;

public class MutableServiceManager<S, I extends ServiceImpl<S>> {
    protected final Map<Class<? extends S>, I> mServices = new LinkedHashMap<>();

    public synchronized void register(Class<? extends S> serviceClass, I implementation) {
        mServices.put(serviceClass, implementation);
    }

    /** The implementation registered for the class; throws when there is none. */
    public synchronized I get(Class<? extends S> serviceClass) {
        I implementation = mServices.get(serviceClass);
        if (implementation == null) throw new IllegalStateException("No service registered for " + serviceClass.getName());
        return implementation;
    }
}
