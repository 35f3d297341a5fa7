// Stand-in for the native softphone SDK (its Java layer): turns a decoded image upright as its EXIF
// orientation says.
package cz.dorvezo.libsoftphone.media;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

public final class BitmapRotator {
    private BitmapRotator() {
    }

    public static Bitmap getRotatedBitmap(InputStream source, Bitmap bitmap) throws IOException {
        int degrees = new ExifInterface(source).getRotationDegrees();
        source.close();
        if (degrees == 0) return bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
