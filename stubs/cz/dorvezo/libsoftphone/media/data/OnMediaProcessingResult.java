// Stand-in for the native softphone SDK (its Java layer): receives the result of media processing.
package cz.dorvezo.libsoftphone.media.data;

public interface OnMediaProcessingResult {
    void onResult(MediaProcessingResultData result);
}
