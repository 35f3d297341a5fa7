// Stand-in for the native softphone SDK (its service manager): a service implementation. It is a
// Context (the application's) and a LifecycleOwner that is started while the manager runs.
package cz.dorvezo.ali.sm;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public abstract class ServiceImpl<S> extends ContextWrapper implements LifecycleOwner {
    private final LifecycleRegistry mLifecycle = new LifecycleRegistry(this);

    public ServiceImpl() {
        super(null);
    }

    void attach(Context context) {
        attachBaseContext(context);
        mLifecycle.setCurrentState(Lifecycle.State.CREATED);
    }

    void start() {
        mLifecycle.setCurrentState(Lifecycle.State.RESUMED);
        onServiceStarted();
    }

    void stop() {
        onServiceStopped();
        mLifecycle.setCurrentState(Lifecycle.State.DESTROYED);
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return mLifecycle;
    }

    /** Takes the other services this one needs; called before any service starts. */
    public void acquireDependencies(ServiceResolver<S> serviceResolver) {
    }

    public void onServiceStarted() {
    }

    public void onServiceStopped() {
    }
}
