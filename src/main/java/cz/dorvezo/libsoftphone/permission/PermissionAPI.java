/*
 * Chooses one permission backend when the class loads, by SDK level (Api33, Api30 or Api23), and
 * routes the static check, request, result and rationale calls through it. On the Api23 path,
 * request() stores callbacks per permission string and adds the string to a shared pending set. A
 * delayed runnable then sends one batched system request. onRequestPermissionResult resolves each
 * permission's callbacks and re-posts if more permissions were queued in the meantime. Every
 * non-granted result is also passed to the denial listeners registered for that exact string, so
 * the activity must forward its permission result here for queued callbacks to fire.
 */
package cz.dorvezo.libsoftphone.permission;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telecom.TelecomManager;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cz.dorvezo.ali.AndroidUtil;
import cz.dorvezo.ali.Log;
import cz.dorvezo.libsoftphone.telecom.TelecomUtil;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import static cz.dorvezo.libsoftphone.permission.Permission.Status.DeniedForNow;
import static cz.dorvezo.libsoftphone.permission.Permission.Status.DeniedPermanently;
import static cz.dorvezo.libsoftphone.permission.Permission.Status.Granted;

/**
 * Provides low level API for permission checks and requests based on permission strings.
 * <p>
 * The implementation is selected according to the platform version.
 * <p>
 * Registered denial listeners are notified whenever a requested permission is denied.
 */
final class PermissionAPI {
    /**
     * Typed as the base class so each subclass overrides what it needs; it is assigned once and
     * stays fixed for the life of the process.
     */
    private static final Api21 API;
    static {
        // Checked from newest to oldest, so SDK 34 gets Api33, SDK 31 gets Api30 and SDK 29 gets
        // Api23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            API = new Api33();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            API = new Api30();
        } else {
            API = new Api23();
        }
    }
    private static final Log LOG = new Log(PermissionAPI.class);

    // Permission denial callbacks by permission
    private final static HashMap<String, ArrayList<OnPermissionDenied>> sOnDenied = new HashMap<>();

    static {
        // Kept in a second static block after LOG, because static initializers run in textual
        // order and LOG is still null during the first block.
        LOG.info("Using permission API %s", API.getClass().getSimpleName());
    }

    /**
     * Runs only the listeners stored under this exact string; if none are registered, nothing
     * happens.
     */
    private static void notifyDenied(final String permission) {
        final ArrayList<OnPermissionDenied> deniedCallbackArray = sOnDenied.get(permission);
        if (deniedCallbackArray != null) {
            for (OnPermissionDenied callback : deniedCallbackArray) {
                callback.onPermissionDenied(permission);
            }
        }
    }

    public static boolean check(final String permission) {
        return API.check(permission);
    }

    public static void request(final String permission, OnSinglePermissionResult callback) {
        API.request(permission, callback);
    }

    /**
     * Must receive the activity's permission result; on the Api21 backend this only logs a bug.
     */
    public static void onRequestPermissionResult(final int requestCode, final String [] permissions, final int [] grantResults) {
        API.onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    public static boolean shouldShowRationale(final String permission, final Activity context) {
        return API.shouldShowRationale(permission, context);
    }

    public static boolean isOneTimePermission(final String permission) {
        return API.isOneTimePermission(permission);
    }

    /**
     * Appends without checking for duplicates, so a listener registered twice is called twice per
     * denial; notifyImmediately calls only this listener, and only when the permission is
     * currently not granted.
     */
    static void register(final OnPermissionDenied listener, final String permission, final boolean notifyImmediately) {
        ArrayList<OnPermissionDenied> callbackArray = sOnDenied.get(permission);

        if (callbackArray == null) {
            callbackArray = new ArrayList<>();
        }

        callbackArray.add(listener);
        // Needed for a newly created list; for an existing list it just stores the same list
        // again.
        sOnDenied.put(permission, callbackArray);

        if (notifyImmediately && !check(permission)) {
            listener.onPermissionDenied(permission);
        }
    }

    /**
     * Removes one occurrence of the listener; an emptied list stays in the map.
     */
    static void unregister(final OnPermissionDenied listener, final String permission) {
        final ArrayList<OnPermissionDenied> callbackArray = sOnDenied.get(permission);
        if (callbackArray != null) {
            callbackArray.remove(listener);
        }
    }

    @RequiresApi(Build.VERSION_CODES.R)
    public static class Api30 extends Api23 {
        /**
         * Permissions whose state is checked through AppOpsManager on API 30, mapped to the
         * corresponding app op names.
         */
        private static final Map<String, String> checkFailurePermissions = new HashMap<>();
        static {
            checkFailurePermissions.put(Manifest.permission.READ_PHONE_STATE, AppOpsManager.OPSTR_READ_PHONE_STATE);
        }

        /**
         * The app-ops path is taken only when SDK_INT is exactly R; Api33 reaches this method on
         * newer SDKs through super, fails the equality check and falls back to the standard check.
         */
        @Override
        public boolean check(String permission) {
            if(Build.VERSION.SDK_INT == Build.VERSION_CODES.R && checkFailurePermissions.containsKey(permission)) {
                try {
                    return checkWithAppOps(checkFailurePermissions.get(permission));
                } catch(IllegalStateException exception) {
                    // If the app ops service is unavailable, the result instead comes from the
                    // standard check plus a test call.
                    LOG.error("Failed to confirm app ops permission for : %s due to %s", permission, exception.getMessage());
                    return testPermission(permission);
                }
            } else {
                return super.check(permission);
            }
        }

        /**
         * Only MODE_ALLOWED counts as granted; any other mode returns false, and this method
         * throws only when the service itself is missing.
         */
        private boolean checkWithAppOps(String appOpsString) throws IllegalStateException {
            AppOpsManager systemService = AndroidUtil.getSystemService(AppOpsManager.class);
            if(systemService == null) {
                throw new IllegalStateException("Missing app ops manager.");
            }
            return systemService.unsafeCheckOpNoThrow(appOpsString,
                    AndroidUtil.getApplicationUid(),
                    AndroidUtil.getApplicationId()) == AppOpsManager.MODE_ALLOWED;

        }

        /**
         * The standard check runs first, so a plain denial returns false without trying the test
         * call; for READ_PHONE_STATE, any Throwable from reading self-managed phone accounts marks
         * the permission as not granted.
         */
        private boolean testPermission(String permission) {
            if (!super.check(permission)) return false;

            boolean granted = true;
            switch (permission) {
                // Verify the permission by calling an API that requires it
                case Manifest.permission.READ_PHONE_STATE:
                    try {
                        ((TelecomManager) TelecomUtil.getTelecomService().require()).getSelfManagedPhoneAccounts();
                    } catch (Throwable t) {
                        granted = false;
                    }
                    break;
            }
            if (!granted) {
                LOG.warning("Permission granted test failed : %s ", permission);
            }
            return granted;
        }

        @Override
        public boolean isOneTimePermission(final String permission) {
            // A permission in this set is reported as DeniedForNow rather than DeniedPermanently
            // when it is denied, since it can be asked for again.
            return super.isOneTimePermission(permission) || Set.of(
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.CAMERA,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
            ).contains(permission);
        }
    }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    public static class Api33 extends Api30 {
        static final Set<String> deprecatedPermissions = new HashSet<>();

        static {
            deprecatedPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            deprecatedPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        @Override
        public boolean check(String permission) {
            if (Manifest.permission.POST_NOTIFICATIONS.equals(permission)) {
                // The notification permission is read from whether notifications are enabled;
                // requireNonNull throws if the service is missing.
                return Objects.requireNonNull(ContextCompat.getSystemService(AndroidUtil.getContext(), NotificationManager.class)).areNotificationsEnabled();
            } else if (isDeprecated(permission)) {
                // The storage permissions in deprecatedPermissions are always reported as granted
                // here, so they are never queued for a request.
                return true;
            }
            return super.check(permission);
        }

        private boolean isDeprecated(String permission) {
            return deprecatedPermissions.stream().anyMatch(s -> s.equals(permission));
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    public static class Api23 extends Api21 {
        /**
         * Shared by every Api23-derived instance; it is true while a delayed send or a system
         * dialog is pending, and it stops request() from posting a second send.
         */
        static boolean sRequestScheduled = false;
        static HashSet<String> sPermissionsToRequest = new HashSet<>();
        /**
         * Increases by one for each system request; results are handled without looking at it.
         */
        static int sRequestCode = 0;
        static HashMap<String, ArrayList<OnSinglePermissionResult>> sPermissionCallbacks = new HashMap<>();

        /**
         * Without an Activity context, this returns before removing anything, so the permission's
         * callbacks stay registered.
         */
        public void handleResult(final String permission, final int result) {
            @Nullable Context context = AndroidUtil.getContext();
            if (!(context instanceof Activity)) {
                LOG.bug("Can't handle permission result without activity");
                return;
            }
            Permission.Status status;
            if (result == PackageManager.PERMISSION_GRANTED) {
                status = Permission.Status.Granted;
            } else if (isOneTimePermission(permission) || Permission.shouldShowPermissionRationale(permission,(Activity) context)) {
                /*
                Both temporary denial and "Don't ask again" provide the same result
                inside `onRequestPermissionResult` - PERMISSION_DENIED.
                If user presses deny once then shouldShowRequestPermissionRationale will return TRUE
                 */
                status = DeniedForNow;
            } else {
                // Reached when the result is not granted, the permission is not one-time and no
                // rationale should be shown, which is read as "don't ask again".
                status = DeniedPermanently;
            }
            if (status != Granted) {
                LOG.warning(
                        "Permission %s denied%s",
                        permission,
                        status == DeniedPermanently ? " permanently" : ""
                );
            }
            invokeCallbacks(permission, status);
            // Removed after the callbacks run, so each callback fires once per round; a later
            // request() registers new ones.
            sPermissionCallbacks.remove(permission);
        }

        @Override
        public void onRequestPermissionResult(final int aRequestCode, final String [] permissions, final int [] result) {
            // Assumes result has at least as many entries as permissions; with empty arrays no
            // handler runs and the callbacks stay registered.
            for (int i = 0; i < permissions.length; ++i) {
                handleResult(permissions[i], result[i]);
            }
            // Permissions queued while the dialog was open are sent right away; otherwise the flag
            // is cleared so the next request() schedules a new send.
            if (sPermissionsToRequest.isEmpty()) {
                sRequestScheduled = false;
            } else {
                AndroidUtil.handler.post(this::requestPermissions);
            }
        }

        /**
         * Request permission asynchronously if needed and return result to callback.
         * <p>
         * If the permission is already granted, the callback is called immediately. Otherwise
         * the request is batched with other pending requests and sent after a short delay.
         *
         * @param permission Permission to be granted
         * @param callback Callback to be notified about the result
         */
        @Override
        public void request(final String permission, @Nullable OnSinglePermissionResult callback) {
            if (Permission.check(permission)) {
                if (callback != null) {
                    callback.onPermission(Granted);
                }
                return;
            }

            ArrayList<OnSinglePermissionResult> callbacks = sPermissionCallbacks.get(permission);
            if (callbacks == null) {
                callbacks = new ArrayList<>();
                sPermissionCallbacks.put(permission, callbacks);
            }
            if (callback != null) {
                callbacks.add(callback);
            }
            sPermissionsToRequest.add(permission);
            if (!sRequestScheduled) {
                sRequestScheduled = true;
                // The 400 ms delay lets several calls made together share one dialog; for example,
                // StringPermission.request loops over all its strings before this runs.
                AndroidUtil.handler.postDelayed(this::requestPermissions, 400);
            }
        }

        public void requestPermissions() {
            final @Nullable Context context = AndroidUtil.getContext();
            // Returns before touching the queue, so pending permissions stay queued. The flag is
            // cleared so that a later request() schedules them again.
            if (!(context instanceof Activity)) {
                LOG.warning("Activity context required to process permission request. Request ignored.");
                sRequestScheduled = false;
                return;
            }

            // Set again because this also runs when posted from onRequestPermissionResult.
            sRequestScheduled = true;

            final Activity activity = (Activity) context;
            final ArrayList<String> requiredPermissions = new ArrayList<>();
            final ArrayList<String> permissionsToGrant = new ArrayList<>();

            for (String permission : sPermissionsToRequest) {
                // Each permission is checked again at send time, since it may have been granted
                // after it was queued; those callbacks get Granted without a dialog.
                if (Permission.check(permission)) {
                    permissionsToGrant.add(permission);
                } else {
                    requiredPermissions.add(permission);
                }
            }

            // The queue is emptied before any callback runs.
            sPermissionsToRequest.clear();

            for (String permission : permissionsToGrant) {
                invokeCallbacks(permission, Granted);
                sPermissionCallbacks.remove(permission);
            }
            // Request only permissions that are not granted yet
            if (!requiredPermissions.isEmpty()) {
                ActivityCompat.requestPermissions(activity, requiredPermissions.toArray(new String[requiredPermissions.size()]), sRequestCode);
                sRequestCode++;
            } else {
                // With nothing to ask, no result will arrive, so the flag is reset here.
                sRequestScheduled = false;
            }
        }

        @Override
        public boolean shouldShowRationale(final String permission, Activity context) {
            return context.shouldShowRequestPermissionRationale(permission);
        }

        /**
         * Per-request callbacks run first, then, for any non-granted status, the global denial
         * listeners.
         */
        private void invokeCallbacks(String permission, Permission.Status status) {
            ArrayList<OnSinglePermissionResult> callbacks = sPermissionCallbacks.get(permission);
            if (callbacks != null) {
                for (OnSinglePermissionResult callback : callbacks) {
                    callback.onPermission(status);
                }
            }
            if(!status.isGranted()) {
                notifyDenied(permission);
            }
        }
    }

    /**
     * A synchronous backend: request never shows a dialog and reports Granted or DeniedPermanently
     * at once, based on AndroidUtil.checkPermission.
     */
    public static class Api21 {

        public boolean check(final String permission) {
            return ContextCompat.checkSelfPermission(AndroidUtil.getContext(), permission) == PackageManager.PERMISSION_GRANTED;
        }

        public void request(final String permission, @Nullable OnSinglePermissionResult callback) {
            Permission.Status result = AndroidUtil.checkPermission(permission)
                    ? Permission.Status.Granted : Permission.Status.DeniedPermanently;
            if (callback != null) {
                callback.onPermission(result);
            }
        }

        /**
         * This backend never starts an asynchronous request, so any result reaching it is
         * unexpected.
         */
        public void onRequestPermissionResult(final int aRequestCode, final String [] permissions, final int [] result) {
            LOG.bug("Unexpected asynchronous result for permission %s", Arrays.toString(permissions));
        }

        public boolean isOneTimePermission(final String permission) {
            return false;
        }

        public boolean shouldShowRationale(final String permission, Activity context) {
            return false;
        }
    }
}
