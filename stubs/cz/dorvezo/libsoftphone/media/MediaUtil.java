// Stand-in for the native softphone SDK (its Java layer): media file names.
package cz.dorvezo.libsoftphone.media;

import java.io.File;

class MediaUtil {
    /** The source's file name with the extension swapped (photo.png, jpg -> photo.jpg). */
    static String generateFilenameWithExtension(String path, String extension) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return (dot > 0 ? name.substring(0, dot) : name) + "." + extension;
    }
}
