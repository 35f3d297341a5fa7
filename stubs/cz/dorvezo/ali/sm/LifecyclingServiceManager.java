// Stand-in for the native softphone SDK (its service manager): starts its services together (dependencies first, then each start) and stops them on
// release, last started first.
package cz.dorvezo.ali.sm;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

public class LifecyclingServiceManager<S, I extends ServiceImpl<S>> extends MutableServiceManager<S, I> {
    private final List<I> mStarted = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public synchronized void concludeRegistrationAndStart(Context context) {
        List<I> services = new ArrayList<>(new LinkedHashSet<>(mServices.values()));
        ServiceResolver<S> resolver = new ServiceResolver<S>() {
            @Override
            public <T extends S> T get(Class<T> serviceClass) {
                return (T) LifecyclingServiceManager.this.get(serviceClass);
            }
        };
        for (I service : services) service.attach(context);
        for (I service : services) service.acquireDependencies(resolver);
        for (I service : services) {
            service.start();
            mStarted.add(service);
        }
    }

    public synchronized void release() {
        List<I> started = new ArrayList<>(mStarted);
        Collections.reverse(started);
        for (I service : started) service.stop();
        mStarted.clear();
        mServices.clear();
    }
}
