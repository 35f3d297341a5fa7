// Stand-in for the native softphone SDK (its Java layer): the SDK's asset access service.
package cz.dorvezo.libsoftphone.support.service;

import cz.dorvezo.libsoftphone.support.SDKServices;

public interface AssetService extends SDKServices.Service {
}
