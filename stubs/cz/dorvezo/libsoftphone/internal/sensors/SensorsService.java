// Stand-in for the native softphone SDK (its Java layer): the device sensors (proximity) service.
package cz.dorvezo.libsoftphone.internal.sensors;

import cz.dorvezo.libsoftphone.support.SDKServices;

public interface SensorsService extends SDKServices.Service {
}
