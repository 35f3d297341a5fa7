// Stand-in for the native softphone SDK (its Java layer): the device type the user chose.
package cz.dorvezo.libsoftphone.internal.service.device;

public enum UserSetDeviceType {
    Phone, Tablet
}
