// Stand-in for the native softphone SDK (its Java layer): the location state service. Nothing here
// needs it, so it holds no state.
package cz.dorvezo.libsoftphone.internal.location;

import cz.dorvezo.ali.sm.ServiceImpl;
import cz.dorvezo.libsoftphone.support.SDKServices;

public class LocationStateManagerImpl extends ServiceImpl<SDKServices.Service> implements LocationStateManager {
}
