// Stand-in for the native softphone SDK (its Java layer): runs media work on one background thread;
// results are posted to the main thread.
package cz.dorvezo.libsoftphone.media;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

class MediaProcessExecutor {
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    void execute(Consumer<Handler> work) {
        mExecutor.execute(() -> work.accept(mHandler));
    }

    void dispose() {
        mExecutor.shutdown();
    }
}
