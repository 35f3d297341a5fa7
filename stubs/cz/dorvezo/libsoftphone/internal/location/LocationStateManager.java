// Stand-in for the native softphone SDK (its Java layer): the location state service.
package cz.dorvezo.libsoftphone.internal.location;

import cz.dorvezo.libsoftphone.support.SDKServices;

public interface LocationStateManager extends SDKServices.Service {
}
