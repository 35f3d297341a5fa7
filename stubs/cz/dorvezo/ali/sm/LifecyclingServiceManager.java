// Stand-in for the native softphone SDK (its service manager): starts its services together
// (dependencies first, then each start) and stops them on release, last started first. Services
// live on the main thread (their lifecycles and live data need it): called elsewhere, the start
// and the stop are posted there.
package cz.dorvezo.ali.sm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

public class LifecyclingServiceManager<S, I extends ServiceImpl<S>> extends MutableServiceManager<S, I> {
    private final List<I> mStarted = new ArrayList<>();

    public void concludeRegistrationAndStart(Context context) {
        if (Looper.myLooper() == Looper.getMainLooper()) start(context);
        else new Handler(Looper.getMainLooper()).post(() -> start(context));
    }

    @SuppressWarnings("unchecked")
    private synchronized void start(Context context) {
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

    public void release() {
        if (Looper.myLooper() == Looper.getMainLooper()) stop();
        else new Handler(Looper.getMainLooper()).post(this::stop);
    }

    private synchronized void stop() {
        List<I> started = new ArrayList<>(mStarted);
        Collections.reverse(started);
        for (I service : started) service.stop();
        mStarted.clear();
        mServices.clear();
    }
}
