package cz.dorvezo.commons.tasks;

import androidx.annotation.NonNull;

import java.util.Objects;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

/**
 * ConsumerList is consumer which contains list of consumer listeners executed once the consumer
 * is accepted.
 * <p>
 * Note: When before of after is consumer executed, all attached listeners are executed on specified
 * executor.
 */
public final class ConsumerList<T> extends AtomicReference<T> implements Consumer<T> {
    private List<ConsumerExecutorPair<T>> mConsumerList = new LinkedList<>();

    /**
     * Registers consumer listener, which will be called on common pool thread.
     * <p>
     * If already executed, it is immediately executed on common pool.
     */
    public void add(Consumer<T> consumer) {
        add(consumer, ConcurrentCompat.api.get().commonPool());
    }

    /**
     * Registers consumer listener, which will be executed on given executor thread.
     * <p>
     * If already executed, it is immediately executed on given executor.
     */
    public void add(Consumer<T> consumer, Executor executor) {
        Objects.requireNonNull(consumer, "consumer is null");
        Objects.requireNonNull(executor, "executor is null");
        if (isExecuted()) {
            executeListener(get(), consumer, executor);
        } else {
            synchronized (this) {
                if (mConsumerList != null) {
                    mConsumerList.add(new ConsumerExecutorPair<>(consumer, executor));
                    return;
                }
            }
            executeListener(get(), consumer, executor);
        }
    }

    @Override
    public void accept(T pair) {
        // Only the first caller to replace a null reference notifies the listeners. Because
        // isExecuted tests for non-null, a null value does not mark the list executed.
        if (get() == null && getAndSet(pair) == null) {
            List<ConsumerExecutorPair<T>> consumerList;
            synchronized (this) {
                consumerList = mConsumerList;
                // The list is taken under the same lock that add uses, so every stored listener is
                // handed over exactly once.
                mConsumerList = null;
            }
            for (ConsumerExecutorPair<T> pair2 : consumerList) {
                executeListener(pair, pair2.mConsumer, pair2.mExecutor);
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

    private void executeListener(@NonNull T aPair, @NonNull Consumer<T> consumer, @NonNull Executor executor) {
        // Each listener is dispatched separately, so listeners on different executors may run in
        // any order.
        executor.execute(() -> consumer.accept(aPair));
    }

    private static final class ConsumerExecutorPair<T> {
        final Consumer<T> mConsumer;
        final Executor mExecutor;

        ConsumerExecutorPair(Consumer<T> consumer, Executor executor) {
            mConsumer = consumer;
            mExecutor = executor;
        }
    }
}
