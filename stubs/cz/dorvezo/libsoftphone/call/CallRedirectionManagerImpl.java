// Stand-in for the native softphone SDK (its Java layer): call redirection; nothing here redirects,
// so it holds no state.
package cz.dorvezo.libsoftphone.call;

import cz.dorvezo.ali.sm.ServiceImpl;
import cz.dorvezo.libsoftphone.support.SDKServices;

public class CallRedirectionManagerImpl extends ServiceImpl<SDKServices.Service>
        implements CallRedirectionManager, CallRedirectionManagerCallbacks {
}
