// Stand-in for the native softphone SDK (its permission layer): receives the result of a permission
// request.
package cz.dorvezo.libsoftphone.permission;

public interface OnPermissionResult {
    void onPermission(AggregatePermissionResult result);
}
