// Stand-in for the native softphone SDK: the app's calling account in Android's telecom service.
package cz.dorvezo.libsoftphone.telecom;

import android.content.ComponentName;
import android.content.Context;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;

import cz.dorvezo.ali.AndroidUtil;

public final class TelecomUtil {
    private static final String ACCOUNT_ID = "softphone";

    private TelecomUtil() {
    }

    /** Registers (self-managed when asked) the calling account served by the connection service. */
    public static void registerCallingAccount(ComponentName connectionService, boolean selfManaged) {
        Context context = AndroidUtil.getContext();
        TelecomManager telecom = context.getSystemService(TelecomManager.class);
        PhoneAccountHandle handle = new PhoneAccountHandle(connectionService, ACCOUNT_ID);
        PhoneAccount account = PhoneAccount.builder(handle, context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setCapabilities(selfManaged ? PhoneAccount.CAPABILITY_SELF_MANAGED : PhoneAccount.CAPABILITY_CALL_PROVIDER)
                .build();
        telecom.registerPhoneAccount(account);
    }

    /** The telecom service; require() throws when the device has none. */
    public static ServiceRef getTelecomService() {
        return new ServiceRef(AndroidUtil.getContext().getSystemService(TelecomManager.class));
    }

    public static final class ServiceRef {
        private final Object mService;

        ServiceRef(Object service) {
            mService = service;
        }

        public Object require() {
            if (mService == null) throw new IllegalStateException("No telecom service");
            return mService;
        }
    }

    /** Drops every calling account of this app. */
    public static void unregisterAllCallingAccounts(Context context) {
        TelecomManager telecom = context.getSystemService(TelecomManager.class);
        for (PhoneAccountHandle handle : telecom.getSelfManagedPhoneAccounts())
            telecom.unregisterPhoneAccount(handle);
        for (PhoneAccountHandle handle : telecom.getCallCapablePhoneAccounts())
            if (handle.getComponentName().getPackageName().equals(context.getPackageName()))
                telecom.unregisterPhoneAccount(handle);
    }
}
