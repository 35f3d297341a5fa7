// Stand-in for the native softphone SDK (its Java commons): the executors the tasks use.
package cz.dorvezo.commons.tasks;

import cz.dorvezo.commons.ref.Lazy;

import java.util.concurrent.Executor;
import java.util.concurrent.ForkJoinPool;

public final class ConcurrentCompat {
    public static final Lazy<ConcurrentCompat> api = Lazy.of(ConcurrentCompat::new);

    public Executor commonPool() {
        return ForkJoinPool.commonPool();
    }
}
