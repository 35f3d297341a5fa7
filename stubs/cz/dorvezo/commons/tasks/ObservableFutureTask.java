// Stand-in for the native softphone SDK (its Java commons): a future task whose completion (done or
// canceled) can be observed.
package cz.dorvezo.commons.tasks;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * A FutureTask whose done() passes the value and a canceled flag to the listeners added by
 * whenDone and whenCanceled; the overloads without an executor use the common ForkJoin pool, and a
 * callable that throws reaches listeners as canceled.
 */
public class ObservableFutureTask<T> extends FutureTask<T> implements ObservableFuture<T> {
    private final BiConsumerList<T, Boolean> mListeners = new BiConsumerList<>();

    public ObservableFutureTask(Callable<T> callable) {
        super(callable);
    }

    @Override
    protected void done() {
        T value = null;
        if (!isCancelled()) {
            try {
                value = get();
            } catch (Exception e) {
                mListeners.accept(null, true);
                return;
            }
        }
        mListeners.accept(value, isCancelled());
    }

    @NonNull
    @Override
    public ObservableFuture<T> flatMap(@NonNull Function<T, ObservableFuture<T>> mapper, @NonNull Executor executor) {
        return ObservableFuture.create(emitter -> {
            whenDone(v -> mapper.apply(v).whenDone(emitter::finish, executor).whenCanceled(emitter::cancel, executor), executor);
            whenCanceled(emitter::cancel, executor);
        });
    }

    @NonNull
    @Override
    public ObservableFuture<T> flatMap(@NonNull Function<T, ObservableFuture<T>> mapper) {
        return flatMap(mapper, ConcurrentCompat.api.get().commonPool());
    }

    @NonNull
    @Override
    public ObservableFuture<T> whenCanceled(@NonNull Runnable cancellationHandler, @NonNull Executor executor) {
        mListeners.add((v, canceled) -> {
            if (canceled) cancellationHandler.run();
        }, executor);
        return this;
    }

    @NonNull
    @Override
    public ObservableFuture<T> whenCanceled(@NonNull Runnable cancellationHandler) {
        return whenCanceled(cancellationHandler, ConcurrentCompat.api.get().commonPool());
    }

    @NonNull
    @Override
    public ObservableFuture<T> whenDone(@NonNull Consumer<T> successHandler, @NonNull Executor executor) {
        mListeners.add((v, canceled) -> {
            if (!canceled) successHandler.accept(v);
        }, executor);
        return this;
    }

    @NonNull
    @Override
    public ObservableFuture<T> whenDone(@NonNull Consumer<T> successHandler) {
        return whenDone(successHandler, ConcurrentCompat.api.get().commonPool());
    }
}
