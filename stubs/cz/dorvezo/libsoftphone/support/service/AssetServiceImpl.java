// Stand-in for the native softphone SDK (its Java layer): the SDK's asset access service. Nothing
// here needs it, so it holds no state.
package cz.dorvezo.libsoftphone.support.service;

import cz.dorvezo.ali.sm.ServiceImpl;
import cz.dorvezo.libsoftphone.support.SDKServices;

public class AssetServiceImpl extends ServiceImpl<SDKServices.Service> implements AssetService {
}
