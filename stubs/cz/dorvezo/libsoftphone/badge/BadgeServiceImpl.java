// Stand-in for the native softphone SDK (its Java layer): the app icon badge service. Nothing here
// needs it, so it holds no state.
package cz.dorvezo.libsoftphone.badge;

import cz.dorvezo.ali.sm.ServiceImpl;
import cz.dorvezo.libsoftphone.support.SDKServices;

public class BadgeServiceImpl extends ServiceImpl<SDKServices.Service> implements BadgeService {
}
