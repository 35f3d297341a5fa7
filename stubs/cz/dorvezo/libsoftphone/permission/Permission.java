// Stand-in for the native softphone SDK (its permission layer): a set of Android permissions the
// SDK needs.
package cz.dorvezo.libsoftphone.permission;

import android.app.Activity;

import androidx.annotation.Nullable;

public interface Permission {
    enum Status {
        Granted, DeniedForNow, DeniedPermanently;

        public boolean isGranted() {
            return this == Granted;
        }
    }

    String[] getPermissionStrings();

    boolean isGranted();

    Status checkCurrentStatus();

    void request(@Nullable OnPermissionResult callback);

    boolean contains(String permission);

    static boolean check(String permission) {
        return PermissionAPI.check(permission);
    }

    static boolean shouldShowPermissionRationale(String permission, Activity activity) {
        return PermissionAPI.shouldShowRationale(permission, activity);
    }
}
