// Stand-in for the native softphone SDK (its Java layer): makes thumbnails of videos.
package cz.dorvezo.libsoftphone.media;

import cz.dorvezo.commons.Disposable;
import cz.dorvezo.libsoftphone.media.data.MediaInfoJNI;
import cz.dorvezo.libsoftphone.media.data.OnMediaProcessingResult;
import cz.dorvezo.libsoftphone.media.data.ThumbnailParamsJNI;
import cz.dorvezo.libsoftphone.support.SDKServices;

public interface ThumbnailProcessorService extends SDKServices.Service {
    Disposable generateThumbnail(MediaInfoJNI mediaInfo, ThumbnailParamsJNI params, OnMediaProcessingResult callback);
}
