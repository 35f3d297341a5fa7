// Stand-in for the native softphone SDK (its Java layer): the device type as resolved.
package cz.dorvezo.libsoftphone.internal.service.device;

public enum ResolvedDeviceType {
    Phone, Tablet, ProbablyPhone, ProbablyTablet
}
