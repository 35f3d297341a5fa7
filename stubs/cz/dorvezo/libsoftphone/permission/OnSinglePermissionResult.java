// Stand-in for the native softphone SDK (its permission layer): receives the result for one
// permission.
package cz.dorvezo.libsoftphone.permission;

public interface OnSinglePermissionResult {
    void onPermission(Permission.Status status);
}
