// Stand-in for the native softphone SDK (its Java layer): the source and result files of a
// compression.
package cz.dorvezo.libsoftphone.media.compressors;

import java.io.File;

public class CompressorFileParams {
    public final File sourceFile;
    public final File resultFile;

    public CompressorFileParams(File sourceFile, File resultFile) {
        this.sourceFile = sourceFile;
        this.resultFile = resultFile;
    }
}
