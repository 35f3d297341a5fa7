// Stand-in for the native softphone SDK (its Java layer): the device sensors (proximity) service.
// Nothing here needs it, so it holds no state.
package cz.dorvezo.libsoftphone.internal.sensors;

import cz.dorvezo.ali.sm.ServiceImpl;
import cz.dorvezo.libsoftphone.support.SDKServices;

public class SensorServiceImpl extends ServiceImpl<SDKServices.Service> implements SensorsService {
}
