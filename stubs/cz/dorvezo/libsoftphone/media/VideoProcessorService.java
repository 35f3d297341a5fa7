// Stand-in for the native softphone SDK (its Java layer): video processing, which this app doesn't
// have.
package cz.dorvezo.libsoftphone.media;

import cz.dorvezo.ali.sm.ServiceImpl;
import cz.dorvezo.libsoftphone.support.SDKServices;

public interface VideoProcessorService extends SDKServices.Service {
    class Unsupported extends ServiceImpl<SDKServices.Service> implements VideoProcessorService {
    }
}
