// Stand-in for the native softphone SDK (its Java layer): file helpers.
package cz.dorvezo.libsoftphone.filestorage;

import android.graphics.Bitmap;
import android.webkit.MimeTypeMap;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public final class FileUtil {
    private FileUtil() {
    }

    /** Copies all of in to out and closes both. */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        try (InputStream i = in; OutputStream o = out) {
            byte[] buffer = new byte[8192];
            for (int n; (n = i.read(buffer)) > 0; ) o.write(buffer, 0, n);
        }
    }

    public static void savePhoto(Bitmap bitmap, java.io.File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) throw new IOException("Cannot write " + file);
        }
    }

    /** The extension without the dot, lower case; empty without one. */
    public static String getFileExtension(String fileName) {
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    public static String getMimeType(String fileName) {
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(getFileExtension(fileName));
    }
}
