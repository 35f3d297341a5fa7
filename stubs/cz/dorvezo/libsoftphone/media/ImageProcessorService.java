// Stand-in for the native softphone SDK (its Java layer): compresses images for sending.
package cz.dorvezo.libsoftphone.media;

import cz.dorvezo.commons.Disposable;
import cz.dorvezo.libsoftphone.media.data.ImageProcessingParamsJNI;
import cz.dorvezo.libsoftphone.media.data.MediaInfoJNI;
import cz.dorvezo.libsoftphone.media.data.OnMediaProcessingResult;
import cz.dorvezo.libsoftphone.support.SDKServices;

public interface ImageProcessorService extends SDKServices.Service {
    Disposable compressImage(MediaInfoJNI mediaInfo, ImageProcessingParamsJNI params, OnMediaProcessingResult callback);
}
