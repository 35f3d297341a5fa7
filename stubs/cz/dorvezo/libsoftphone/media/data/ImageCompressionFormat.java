// Stand-in for the native softphone SDK (its Java layer): image formats the engine asks for.
package cz.dorvezo.libsoftphone.media.data;

public enum ImageCompressionFormat {
    JPEG, WEBP
}
