/*
 * Keeps a process-wide list of registration entries and one lifecycling service manager shared by
 * every caller. Entries are added through `registerServices` before `init`. `init` applies them in
 * list order to a single insertion-ordered map from service class to factory. It then calls each
 * factory once, registers the instances with the manager and starts them with the application
 * context. The static block adds the SDK's built-in services as the first entry. A later entry
 * that registers the same class replaces that factory. `terminate` releases the manager, and `get`
 * looks a service up by its class.
 */
package cz.dorvezo.libsoftphone.support;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import cz.dorvezo.ali.Log;
import cz.dorvezo.ali.sm.LifecyclingServiceManager;
import cz.dorvezo.ali.sm.MutableServiceManager;
import cz.dorvezo.ali.sm.ServiceBase;
import cz.dorvezo.ali.sm.ServiceImpl;
import cz.dorvezo.commons.ref.Lazy;
import cz.dorvezo.libsoftphone.badge.BadgeService;
import cz.dorvezo.libsoftphone.badge.BadgeServiceImpl;
import cz.dorvezo.libsoftphone.call.CallRedirectionManager;
import cz.dorvezo.libsoftphone.call.CallRedirectionManagerCallbacks;
import cz.dorvezo.libsoftphone.call.CallRedirectionManagerImpl;
import cz.dorvezo.libsoftphone.call.GSMCallsService;
import cz.dorvezo.libsoftphone.call.GSMCallsServiceImpl;
import cz.dorvezo.libsoftphone.internal.location.LocationStateManager;
import cz.dorvezo.libsoftphone.internal.location.LocationStateManagerImpl;
import cz.dorvezo.libsoftphone.internal.sensors.SensorServiceImpl;
import cz.dorvezo.libsoftphone.internal.sensors.SensorsService;
import cz.dorvezo.libsoftphone.internal.service.device.DeviceCharacteristicsService;
import cz.dorvezo.libsoftphone.internal.service.device.DeviceCharacteristicsServiceImpl;
import cz.dorvezo.libsoftphone.internal.service.network.NetworkService;
import cz.dorvezo.libsoftphone.internal.service.network.NetworkServiceImpl;
import cz.dorvezo.libsoftphone.media.ImageProcessorService;
import cz.dorvezo.libsoftphone.media.ImageProcessorServiceImpl;
import cz.dorvezo.libsoftphone.media.ThumbnailProcessorService;
import cz.dorvezo.libsoftphone.media.ThumbnailProcessorServiceImpl;
import cz.dorvezo.libsoftphone.media.VideoProcessorService;
import cz.dorvezo.libsoftphone.support.service.AssetService;
import cz.dorvezo.libsoftphone.support.service.AssetServiceImpl;
import cz.dorvezo.libsoftphone.support.service.LocaleService;
import cz.dorvezo.libsoftphone.support.service.LocaleServiceImpl;
import cz.dorvezo.libsoftphone.tracking.TrackingService;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;
import java.util.function.Supplier;

@SuppressWarnings("rawtypes")
public class SDKServices {

    private static final Log LOG = new Log(SDKServices.class);

    /**
     * The one manager that `init`, `terminate`, `get` and `getLifecyclingServiceManagerUnsafe` all
     * work on.
     */
    private static final LifecyclingServiceManager<Service, ServiceImpl<Service>> sServiceManager = new LifecyclingServiceManager<>();

    /**
     * Entries run in the order they were added; this is synchronized because `registerServices`
     * may be called from any thread.
     */
    private static final List<Consumer<ServiceRegistry>> sServiceRegistry = Collections.synchronizedList(new ArrayList<>());

    /**
     * True between `init` and `terminate`; it makes both idempotent and blocks new entries while
     * services run.
     */
    private static final AtomicBoolean sRunning = new AtomicBoolean(false);

    public static void registerServices(@NonNull final Consumer<ServiceRegistry> services) {
        Objects.requireNonNull(services, "services entry is null.");
        // `defineServices` reads the list only during `init`, so an entry added later would never
        // be applied.
        if (sRunning.get())
            throw new IllegalStateException("Cannot add services entry when SDK services are already running.");
        sServiceRegistry.add(services);
    }

    /**
     * Base interface of services managed by SDK.
     *
     * <p>Users may extend this interface to define additional services.
     */
    public interface Service extends ServiceBase<Service> {
    }

    /**
     * Collapses all registration entries into one map and then feeds that map to a service
     * manager.
     */
    static class ServiceMerger {

        private final ServiceRegistryImpl mMergedRegistry = new ServiceRegistryImpl();

        private ServiceMerger() {}

        /**
         * Entries write into the same map in list order. If an app entry registers
         * `LocaleService.class` after the built-in one, its factory replaces
         * `LocaleServiceImpl::new`, and the key keeps its first position.
         */
        private ServiceMerger mergeRegistry(final List<Consumer<ServiceRegistry>> registries) {
            for (Consumer<ServiceRegistry> registry : registries)
                registry.accept(mMergedRegistry);

            return this;
        }

        /**
         * Each factory is called exactly once here, in map order, so every service instance is
         * created during `init`.
         */
        public void registerServices(MutableServiceManager<Service, ServiceImpl<Service>> serviceManager) {
            mMergedRegistry.entrySet()
                    .stream()
                    .forEach(e -> {
                        Class<? extends Service> clazz = e.getKey();
                        // Both call-redirection keys return the same lazily built object, so one
                        // instance is registered under two classes.
                        ServiceImpl<Service> instance = e.getValue().get();
                        serviceManager.register(clazz, instance);
                    });
        }

    }

    /**
     * A `LinkedHashMap` keeps registration in first-insertion order, and a repeated key just swaps
     * its factory.
     */
    private static class ServiceRegistryImpl extends LinkedHashMap<Class<? extends Service>, Supplier<ServiceImpl<Service>>> implements ServiceRegistry {
        @Override
        public ServiceRegistry register(Class<? extends Service> serviceClass, Supplier<ServiceImpl<Service>> serviceFactory) {
            put(serviceClass, serviceFactory);
            return this;
        }
    }

    /**
     * `register` returns the registry so calls can be chained.
     */
    public interface ServiceRegistry {
        ServiceRegistry register(Class<? extends Service> serviceClass, Supplier<ServiceImpl<Service>> serviceFactory);
    }

    private static void defineServices() {
        new ServiceMerger()
                .mergeRegistry(sServiceRegistry)
                .registerServices(sServiceManager);
    }

    /**
     * The cast is unchecked, so a registration whose instance does not match the requested class
     * fails with `ClassCastException` at the caller.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Service> T get(Class<T> serviceClass) throws RuntimeException {
        return (T) sServiceManager.get(serviceClass);
    }

    public static void init(@NonNull Context context) {
        // `getAndSet` lets only the first caller through; repeat or concurrent calls return
        // without defining services again.
        if (sRunning.getAndSet(true))
            return; // Already running

        LOG.info("Defining SDK services");
        defineServices();
        LOG.info("Starting SDK services");
        sServiceManager.concludeRegistrationAndStart(context.getApplicationContext());
    }

    public static void terminate() {
        // This only releases if `init` ran, and it clears the flag so `registerServices` accepts
        // entries again.
        if (!sRunning.getAndSet(false))
            return; // Already terminated

        LOG.info("Terminating SDK services");
        sServiceManager.release();
    }

    @Keep
    public static LifecyclingServiceManager<Service, ServiceImpl<Service>> getLifecyclingServiceManagerUnsafe() {
        return sServiceManager;
    }

    static {
        // This runs when the class is loaded, before any outside call to `registerServices`, so
        // the built-ins are always the first entry.
        registerServices(registry -> {
            // CallRedirectionManagerImpl is created lazily, on first use, and the same instance
            // serves both CallRedirectionManager and CallRedirectionManagerCallbacks.
            final Lazy<CallRedirectionManagerImpl> callRedirectionManagerLazy = Lazy.of(CallRedirectionManagerImpl::new);
            registry.register(LocaleService.class, LocaleServiceImpl::new)
                    .register(SensorsService.class, SensorServiceImpl::new)
                    .register(BadgeService.class, BadgeServiceImpl::new)
                    .register(AssetService.class, AssetServiceImpl::new)
                    .register(LocationStateManager.class, LocationStateManagerImpl::new)
                    .register(DeviceCharacteristicsService.class, DeviceCharacteristicsServiceImpl::new)
                    .register(NetworkService.class, NetworkServiceImpl::new)
                    .register(GSMCallsService.class, GSMCallsServiceImpl::create)
                    .register(ImageProcessorService.class, ImageProcessorServiceImpl::new)
                    .register(VideoProcessorService.class, VideoProcessorService.Unsupported::new)
                    .register(ThumbnailProcessorService.class, ThumbnailProcessorServiceImpl::new)
                    .register(CallRedirectionManager.class, callRedirectionManagerLazy::get)
                    .register(CallRedirectionManagerCallbacks.class, callRedirectionManagerLazy::get)
                    .register(TrackingService.class, TrackingService.Unsupported::new);
        });
    }

}
