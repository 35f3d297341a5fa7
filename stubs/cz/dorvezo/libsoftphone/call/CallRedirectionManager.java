// Stand-in for the native softphone SDK (its Java layer): redirects calls to another service (e.g.
// cellular) when asked.
package cz.dorvezo.libsoftphone.call;

import cz.dorvezo.libsoftphone.support.SDKServices;

public interface CallRedirectionManager extends SDKServices.Service {
}
