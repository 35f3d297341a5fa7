// Stand-in for the native softphone SDK (its Java layer): the callbacks of call redirection.
package cz.dorvezo.libsoftphone.call;

import cz.dorvezo.libsoftphone.support.SDKServices;

public interface CallRedirectionManagerCallbacks extends SDKServices.Service {
}
