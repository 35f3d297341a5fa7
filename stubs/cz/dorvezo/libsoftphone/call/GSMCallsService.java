// Stand-in for the native softphone SDK (its Java layer): the service that watches cellular (GSM)
// calls.
package cz.dorvezo.libsoftphone.call;

import cz.dorvezo.libsoftphone.support.SDKServices;

public interface GSMCallsService extends SDKServices.Service {
}
