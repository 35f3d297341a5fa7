// Stand-in for the native softphone SDK (its Java layer): the result of media processing: the file
// and its name, or a failure.
package cz.dorvezo.libsoftphone.media.data;

import androidx.annotation.Nullable;

import java.io.File;

public class MediaProcessingResultData {
    public final boolean success;
    @Nullable
    public final File file;
    @Nullable
    public final String fileName;

    private MediaProcessingResultData(boolean success, @Nullable File file, @Nullable String fileName) {
        this.success = success;
        this.file = file;
        this.fileName = fileName;
    }

    public static MediaProcessingResultData success(File file, String fileName) {
        return new MediaProcessingResultData(true, file, fileName);
    }

    public static MediaProcessingResultData failure() {
        return new MediaProcessingResultData(false, null, null);
    }
}
