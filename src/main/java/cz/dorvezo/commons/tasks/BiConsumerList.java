package cz.dorvezo.commons.tasks;

import android.util.Pair;

import androidx.annotation.NonNull;

import java.util.Objects;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiConsumer;

/**
 * BiConsumerList is consumer which contains list of BiConsumer listeners executed once the
 * consumer is accepted.
 * <p>
 * Note: When before of after is consumer executed, all attached listeners are executed on specified
 * executor.
 */
public final class BiConsumerList<T, U> extends AtomicReference<Pair<T, U>> implements BiConsumer<T, U> {
    /**
     * This is set to null once the value is emitted. From then on, listeners are dispatched
     * directly instead of being stored.
     */
    private List<BiConsumerExecutorPair<T, U>> mConsumerList = new LinkedList<>();

    /**
     * Registers consumer listener, which will be called on common pool thread.
     * <p>
     * If already executed, it is immediately executed on common pool.
     */
    public void add(BiConsumer<T, U> consumer) {
        add(consumer, ConcurrentCompat.api.get().commonPool());
    }

    /**
     * Registers consumer listener, which will be executed on given executor thread.
     * <p>
     * If already executed, it is immediately executed on given executor.
     */
    public void add(BiConsumer<T, U> consumer, Executor executor) {
        Objects.requireNonNull(consumer, "consumer is null");
        Objects.requireNonNull(executor, "executor is null");
        // The check runs outside the lock. Once a pair is stored, listeners go straight to their
        // executor.
        if (isExecuted()) {
            executeListener(get(), consumer, executor);
        } else {
            synchronized (this) {
                if (mConsumerList != null) {
                    mConsumerList.add(new BiConsumerExecutorPair<>(consumer, executor));
                    return;
                }
            }
            executeListener(get(), consumer, executor);
        }
    }

    @Override
    public void accept(T t, U u) {
        Pair<T, U> pair = get();
        if (pair == null) {
            pair = Pair.create(t, u);
            // Only the caller that swaps in the first pair notifies the listeners, so later accept
            // calls are ignored. The stored pair is non-null even when t and u are null, so null
            // arguments still mark it executed.
            if (getAndSet(pair) == null) {
                List<BiConsumerExecutorPair<T, U>> consumerList;
                synchronized (this) {
                    consumerList = mConsumerList;
                    // Handing over the list under the lock keeps each stored listener from being
                    // notified twice.
                    mConsumerList = null;
                }
                for (BiConsumerExecutorPair<T, U> pair2 : consumerList) {
                    executeListener(pair, pair2.mConsumer, pair2.mExecutor);
                }
            }
        }
    }

    /**
     * Determines if value was already emitted.
     *
     * @return true if value was already emitted
     */
    public boolean isExecuted() {
        return get() != null;
    }

    private void executeListener(@NonNull Pair<T, U> pair, @NonNull BiConsumer<T, U> consumer, @NonNull Executor executor) {
        // Each listener is dispatched separately, so listeners on different executors may run in
        // any order relative to each other.
        executor.execute(() -> consumer.accept(pair.first, pair.second));
    }

    private static final class BiConsumerExecutorPair<T, U> {
        final BiConsumer<T, U> mConsumer;
        final Executor mExecutor;

        BiConsumerExecutorPair(BiConsumer<T, U> consumer, Executor executor) {
            mConsumer = consumer;
            mExecutor = executor;
        }
    }
}
