// Stand-in for the native softphone SDK (its process keeper: services kept in the foreground): the
// foreground services the SDK binds.
package cz.dorvezo.libsoftphone.internal.process;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

final class ServiceBundle {
    private ServiceBundle() {
    }

    /** Hands the bound service to its connection. */
    static final class ServiceBinder extends Binder {
        private final ServiceBase mInstance;

        ServiceBinder(ServiceBase instance) {
            mInstance = instance;
        }

        ServiceBase getInstance() {
            return mInstance;
        }
    }

    abstract static class ServiceBase extends Service {
        @Override
        public IBinder onBind(Intent intent) {
            return new ServiceBinder(this);
        }

        /** How to start and bind a service class. */
        static final class Contract {
            private final Class<? extends ServiceBase> mService;

            private Contract(Class<? extends ServiceBase> service) {
                mService = service;
            }

            static Contract create(Class<? extends ServiceBase> service) {
                return new Contract(service);
            }

            Class<? extends ServiceBase> getService() {
                return mService;
            }

            Intent getIntent(Context context) {
                return new Intent(context, mService);
            }
        }
    }
}
