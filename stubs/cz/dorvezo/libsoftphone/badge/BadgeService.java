// Stand-in for the native softphone SDK (its Java layer): the app icon badge service.
package cz.dorvezo.libsoftphone.badge;

import cz.dorvezo.libsoftphone.support.SDKServices;

public interface BadgeService extends SDKServices.Service {
}
