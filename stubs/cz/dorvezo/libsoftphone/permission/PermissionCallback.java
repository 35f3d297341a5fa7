// Stand-in for the native softphone SDK (its permission layer): receives the status of a permission
// the SDK waited for.
package cz.dorvezo.libsoftphone.permission;

public interface PermissionCallback {
    void onResult(Permission.Status status);
}
