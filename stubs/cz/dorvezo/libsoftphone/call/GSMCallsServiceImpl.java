// Stand-in for the native softphone SDK (its Java layer): the service that watches cellular (GSM)
// calls. Nothing here needs it, so it holds no state.
package cz.dorvezo.libsoftphone.call;

import cz.dorvezo.ali.sm.ServiceImpl;
import cz.dorvezo.libsoftphone.support.SDKServices;

public class GSMCallsServiceImpl extends ServiceImpl<SDKServices.Service> implements GSMCallsService {
    public static GSMCallsServiceImpl create() {
        return new GSMCallsServiceImpl();
    }
}
