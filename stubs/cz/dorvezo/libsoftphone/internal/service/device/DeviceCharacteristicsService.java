// Stand-in for the native softphone SDK (its Java layer): whether the device is a phone or a
// tablet.
package cz.dorvezo.libsoftphone.internal.service.device;

import cz.dorvezo.commons.ref.Eventual;
import cz.dorvezo.libsoftphone.support.SDKServices;

public interface DeviceCharacteristicsService extends SDKServices.Service {
    Eventual<ResolvedDeviceType> resolveDeviceType();

    void setUserOverride(UserSetDeviceType deviceType);

    void clearUserOverride();

    void reportDeviceTypeToTracking();
}
