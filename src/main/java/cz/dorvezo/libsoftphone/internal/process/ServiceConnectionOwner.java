package cz.dorvezo.libsoftphone.internal.process;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

/**
 * Keeps one connection per service component, the set of components running in the foreground, and
 * the listeners. LiveData.setValue must run on the main thread, so this class is used from there.
 */
final class ServiceConnectionOwner {

    /**
     * Holds all bindings which are ready for communication.
     * When connection succeeds {@link ServiceConnectionOwner} adds the {@link ComponentName} into the set.
     * It is removed on unbind.
     */
    private final MutableLiveData<Set<ComponentName>> mLiveBindings = new MutableLiveData<>(new HashSet<>());

    /**
     * This set is used for stopping service and to gather information about connection status.
     */
    private final Set<ComponentName> mConnectedBindings = new HashSet<>();

    /**
     * Map which holds mapping of components and their connections. One connection object for one component.
     * This is required in order to avoid creating new {@link ServiceConnection} when component is already bound.
     */
    private final Map<ComponentName, BaseServiceConnection> mConnectionMap = new HashMap<>();

    private final Context mContext;
    private final NotificationOwner mNotificationOwner;

    /**
     * Set of listeners which should be notified about specific service events.
     */
    private final Set<ServiceListener> mServiceListeners = new LinkedHashSet<>();

    public ServiceConnectionOwner(@NonNull Context context, @NonNull NotificationOwner notificationOwner) {
        mContext = context;
        mNotificationOwner = notificationOwner;
        /*
         * Observe for changes and fire them only if there is at least one connected binding.
         */
        notificationOwner.getNotification().observeForever(notificationInfo -> {
            // Updates are posted only while some service is connected. Otherwise the value is just
            // stored until onServiceConnected hands it to startForeground.
            if (!mConnectedBindings.isEmpty()) {
                mNotificationOwner.notify(notificationInfo.getNotification());
            }
        });

        /*
        * Register for receiving a broadcast when a service is restarted.
        */
        new ServiceRestartReceiver(name -> {
            // Restart broadcasts are forwarded to every listener as onRestarted.
            dispatchListeners(listener -> listener.onRestarted(name));
        }).register(context);
    }

    public LiveData<Set<ComponentName>> getConnectedBindings() {
        return mLiveBindings;
    }

    /**
     * Tries to start and bind the service defined by given contract.
     * This method returns immediately, and the client will receive the result later through {@link ServiceListener}.
     * @param contract which holds information about the service
     * @return true if the service is being bound, false means failure to bind.
     * @throws Throwable rethrown from starting or binding the service.
     */
    public boolean bind(ServiceBundle.ServiceBase.Contract contract) throws Throwable {
        Throwable throwable = null;
        boolean bound = false;
        if (mNotificationOwner.getNotification().getValue() == null) {
            /* a valid notification is needed to start the service in foreground */
            PrivilegedManager.LOG.warning("Attempted to start service without a valid notification, fixing...");
            mNotificationOwner.setNotification(null);
        }
        ComponentName componentName = new ComponentName(mContext, contract.getService());
        // One connection object is reused per component. This lets a repeated bind reuse it, and
        // lets unbind release the binding with the same object it was made with.
        BaseServiceConnection baseServiceConnection = mConnectionMap.get(componentName);
        if (baseServiceConnection == null) {
            baseServiceConnection = new BaseServiceConnection();
            mConnectionMap.put(componentName, baseServiceConnection);
        }
        try {
            bound = bindService(contract, baseServiceConnection);
        } catch (Throwable t) {
            throwable = t;
        }
        // An effectively final copy is needed so the listener lambda can capture the exception.
        final Throwable thrown = throwable;
        if (bound == false) {
            /* binding failed, remove the connection from the map and notify listeners of the failure */
            PrivilegedManager.LOG.debug("Failed to bind service " + contract.getService().getSimpleName());
            mConnectionMap.remove(componentName);
            dispatchListeners(listener -> listener.onFailedBind(componentName, thrown));
        } else {
            PrivilegedManager.LOG.debug("Bound service " + contract.getService().getSimpleName());
        }
        // Listeners have already been told about the failure before the exception reaches the
        // caller.
        if (throwable != null) {
            /*
            * Rethrowing caught exception so the caller receives it.
            */
            throw throwable;
        }
        return bound;
    }

    public void unbind(ComponentName componentName) {
        final BaseServiceConnection connection = mConnectionMap.get(componentName);
        if (connection == null) {
            return;
        }
        mConnectedBindings.remove(componentName);
        mLiveBindings.setValue(mConnectedBindings);
        mConnectionMap.remove(componentName);
        unbindComponent(componentName, connection);
        PrivilegedManager.LOG.debug("Unbound service " + ComponentNameUtil.getSimpleName(componentName));
        dispatchListeners(listener -> listener.onUnbind(componentName));
    }

    public boolean anyBound() {
        return !mConnectedBindings.isEmpty();
    }

    private boolean bindService(ServiceBundle.ServiceBase.Contract contract, ServiceConnection connection) {
        boolean bindSuccess = false;
        Intent serviceIntent = contract.getIntent(mContext);
        try {
            // The service is started before it is bound so it keeps running on its own. For the
            // same reason, cleanup both unbinds and stops it.
            @Nullable ComponentName componentName = mContext.startService(serviceIntent);
            if (componentName == null) {
                // service could not be started
                return false;
            }
            bindSuccess = mContext.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE);
            if (!bindSuccess) {
                // If binding fails, the service that was just started is stopped so nothing is
                // left running.
                unbindService(contract, connection);
            }
            return bindSuccess;
        } catch (Throwable throwable) {
            unbindService(contract, connection);
            // Cleanup runs first, then the original exception is passed on to bind().
            throw throwable;
        }
    }

    private void unbindService(ServiceBundle.ServiceBase.Contract contract, ServiceConnection connection) {
        try {
            mContext.unbindService(connection);
        } catch (Exception ex) {
            // ignored
        }
        try {
            mContext.stopService(contract.getIntent(mContext));
        } catch (Exception ex) {
            // ignored
        }
    }

    private void unbindComponent(ComponentName componentName, ServiceConnection connection) {
        try {
            // The service class is rebuilt from the component name to recreate the contract intent
            // for stopService. If this fails, neither unbind nor stop happens.
            Class<? extends ServiceBundle.ServiceBase> service = Class.forName(componentName.getClassName())
                    .asSubclass(ServiceBundle.ServiceBase.class);
            unbindService(ServiceBundle.ServiceBase.Contract.create(service), connection);
        } catch (Exception ex) {
            // ignored
        }
    }

    public void registerListener(@NonNull ServiceListener serviceListener) {
        mServiceListeners.add(serviceListener);
    }

    public void unregisterListener(@NonNull ServiceListener serviceListener) {
        mServiceListeners.remove(serviceListener);
    }

    private void dispatchListeners(Consumer<ServiceListener> consumer) {
        // Listeners run in registration order. A listener that throws is logged and does not stop
        // the rest.
        for (ServiceListener listener : mServiceListeners) {
            try {
                consumer.accept(listener);
            } catch (Throwable ex) {
                // if listener fails, we won't stop
                PrivilegedManager.LOG.debug("Listener " + listener.toString() + " failed for onFailedBind " + ex);
            }
        }
    }

    /**
     * Instances of this class implement the {@link ServiceConnection} to a bound {@link ServiceBundle.ServiceBase}.
     */
    class BaseServiceConnection implements ServiceConnection {

        private BaseServiceConnection() {}

        @Override
        public void onServiceConnected(@Nullable ComponentName name, @NonNull IBinder service) {
            /* a valid notification is required for starting the service in foreground */
            NotificationOwner.NotificationInfo currentInfo = getValidNotificationInfo();
            // This assumes the service returns a ServiceBinder; any other binder throws a
            // ClassCastException here.
            ServiceBundle.ServiceBase instance = ((ServiceBundle.ServiceBinder) service).getInstance();
            try {
                // Uses the same id as NotificationOwner.notify, so later notification changes
                // update this foreground notification.
                instance.startForeground(currentInfo.getId(), currentInfo.getNotification());
            } catch (Throwable throwable) {
                /* starting foreground failed, the service is unbound and stopped and listeners are notified */
                PrivilegedManager.LOG.warning("Failed to start foreground service for %s, reason: %s", ComponentNameUtil.getSimpleName(name), throwable);
                BaseServiceConnection connection = mConnectionMap.get(name);
                if (connection != null) {
                    mConnectionMap.remove(name);
                    unbindComponent(name, connection);
                }
                dispatchListeners(listener -> listener.onFailedBind(name, throwable));
                return;
            }
            // A component is counted as connected only after startForeground has succeeded. This
            // gates the notification observer and anyBound().
            mConnectedBindings.add(name);
            dispatch();
            dispatchListeners(listener -> listener.onSuccessfulBind(name));
        }

        private void dispatch() {
            // Publishes the same mutable set instance each time, so observers see later changes to
            // it.
            mLiveBindings.setValue(mConnectedBindings);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // only removing it from the connected set, the binding is kept so it can reconnect or be unbound
            mConnectedBindings.remove(name);
            dispatch();
        }

        @Override
        public void onBindingDied(ComponentName name) {
            PrivilegedManager.LOG.error("Binding died for " + ComponentNameUtil.getSimpleName(name));
        }

        @Override
        public void onNullBinding(ComponentName name) {
            PrivilegedManager.LOG.bug("Null binding for " + ComponentNameUtil.getSimpleName(name));
        }

        @NonNull
        private NotificationOwner.NotificationInfo getValidNotificationInfo() {
            NotificationOwner.NotificationInfo current = mNotificationOwner.getNotification().getValue();
            if (current == null) {
                return mNotificationOwner.setNotification(null); // sets and validates a notification.
            }
            return current;
        }

    }

    private static class ServiceRestartReceiver extends BroadcastReceiver {

        private final Consumer<ComponentName> mOnRestart;

        public ServiceRestartReceiver(Consumer<ComponentName> onRestart) {
            mOnRestart = onRestart;
        }

        public void register(Context context) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // API 33+ takes an export flag. Not exported means only broadcasts from this app
                // are received.
                context.registerReceiver(this, new IntentFilter("cz.dorvezo.libsoftphone.actions.SERVICE_RESTARTED"), Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(this, new IntentFilter("cz.dorvezo.libsoftphone.actions.SERVICE_RESTARTED"));
            }
        }

        public void unregister(Context context) {
            context.unregisterReceiver(this);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast is ignored when the extra is missing.
            final ComponentName name = intent.getParcelableExtra("restarted_service_extra");
            if (name != null) {
                mOnRestart.accept(name);
            }
        }

    }

}
