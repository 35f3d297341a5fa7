// Stand-in for the native softphone SDK (its permission layer): hears that a permission was denied.
package cz.dorvezo.libsoftphone.permission;

public interface OnPermissionDenied {
    void onPermissionDenied(String permission);
}
