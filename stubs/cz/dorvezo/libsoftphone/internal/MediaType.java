// Stand-in for the native softphone SDK (its Java layer): the kind of a media file.
package cz.dorvezo.libsoftphone.internal;

import androidx.annotation.Nullable;

public enum MediaType {
    IMAGE, VIDEO, AUDIO, OTHER;

    public static MediaType fromMimeType(@Nullable String mimeType) {
        if (mimeType == null) return OTHER;
        if (mimeType.startsWith("image/")) return IMAGE;
        if (mimeType.startsWith("video/")) return VIDEO;
        if (mimeType.startsWith("audio/")) return AUDIO;
        return OTHER;
    }
}
