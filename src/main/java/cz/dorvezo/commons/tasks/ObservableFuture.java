package cz.dorvezo.commons.tasks;

import androidx.annotation.NonNull;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * The {@code ObservableFuture} extends {@link java.util.concurrent.Future}, the only
 * structural change is the handling of both succeeded and cancelled through the API.
 * It allows creation of unfulfilled futures which will be later fulfilled.  Useful for
 * declaring futures needed in order to compose computations declaratively (and only
 * run them when they are ready to be computed).
 * <p>
 * The {@code ObservableFuture} is similar to {@code Eventual} and {@link Future} interfaces with
 * addition of cancellation logic and work with an arbitrary thread.
 *
 * @param <T> The type of the value of asynchronous computation result.
 */
public interface ObservableFuture<T> extends Future<T> {

    /**
     * The emitter is handed to the consumer given to create, and it resolves the returned future
     * from any thread.
     */
    interface Emitter<T> {

        /**
         * Informs the future that underlying data source was canceled, or computation was aborted.
         * The future gets canceled.
         */
        void cancel();

        /**
         * Completes the future with the given {@code value} and causes invocation of
         * {@code whenDone} listeners registered via calls to {@code whenDone} method of this
         * future.
         * <p>
         * Thread safe.
         *
         * @param value the value of computation result
         */
        void finish(T value);
    }

    /**
     * Creates already finished future which responds {@code value} to all listeners registered
     * via {@link #whenDone} method.
     *
     * @param value which will be handled as a future successful completed value
     * @param <T>   the type of the value of asynchronous computation result
     * @return new finished future
     */
    @NonNull
    static <T> ObservableFuture<T> done(T value) {
        // run executes the callable on the current thread, so the task is already completed when
        // it is returned.
        ObservableFutureTask<T> task = new ObservableFutureTask<>(() -> value);
        task.run();
        return task;
    }

    /**
     * Creates already canceled future.
     *
     * @param <T> the type of the value of asynchronous computation result
     * @return new canceled future
     */
    @NonNull
    static <T> ObservableFuture<T> canceled() {
        // The task is cancelled before it ever runs, without interruption, and it is already
        // cancelled when returned.
        ObservableFutureTask<T> task = new ObservableFutureTask<>(() -> null);
        task.cancel(false);
        return task;
    }

    /**
     * Creates the future which must be resolved using provided {@link Emitter}.
     *
     * @param consumer receives the emitter which resolves the future; the emitter can be used
     *                 immediately
     * @param <T>      the type of the value of asynchronous computation result
     * @return new future
     */
    @NonNull
    static <T> ObservableFuture<T> create(@NonNull Consumer<Emitter<T>> consumer) {
        // This holds the value passed to finish until run calls call() to complete the task.
        // Before finish it yields null.
        DeferredCallable<T> deferredCallable = new DeferredCallable<T>() {
            private T mValue;

            @Override
            public T call() {
                return mValue;
            }

            @Override
            public void setValue(T value) {
                mValue = value;
            }
        };
        ObservableFutureTask<T> task = new ObservableFutureTask<>(deferredCallable);
        consumer.accept(new Emitter<T>() {

            @Override
            public void cancel() {
                // Passing false cancels the task without interrupting any thread.
                task.cancel(false);
            }

            @Override
            public synchronized void finish(T value) {
                deferredCallable.setValue(value);
                task.run();
            }
        });
        return task;
    }

    /**
     * Converts listenable future to observable future; the result is taken over on the common
     * pool.
     *
     * @param listenableFuture the listenable future
     * @param <T>              the type of the value of asynchronous computation result
     * @return converted observable future
     */
    @NonNull
    static <T> ObservableFuture<T> fromListenableFuture(@NonNull ListenableFuture<T> listenableFuture) {
        return fromListenableFuture(
                listenableFuture,
                ConcurrentCompat.api.get().commonPool());
    }

    /**
     * Converts listenable future to observable future; the result is taken over on the provided
     * {@link Executor}.
     *
     * @param listenableFuture the listenable future
     * @param executor         the executor on which the result of {@code listenableFuture} is
     *                         passed to the returned future
     * @param <T>              the type of the value of asynchronous computation result
     * @return converted observable future
     */
    @NonNull
    static <T> ObservableFuture<T> fromListenableFuture(@NonNull ListenableFuture<T> listenableFuture, @NonNull Executor executor) {
        // The returned future has no link back to listenableFuture, so cancelling it leaves
        // listenableFuture running.
        return create(emitter -> {
            // The listener runs on the given executor once listenableFuture completes, whether it
            // succeeded, failed or was cancelled.
            listenableFuture.addListener(() -> {
                        try {
                            if (listenableFuture.isDone()) {
                                // get does not block here, because the source future has already
                                // completed.
                                emitter.finish(listenableFuture.get());
                            } else {
                                emitter.cancel();
                            }
                        } catch (ExecutionException | InterruptedException | CancellationException e) {
                            // A failure, an interruption or a cancellation of the source all
                            // become a cancellation of the returned future, and the failure cause
                            // is not passed on.
                            emitter.cancel();
                        }
                    },
                    executor);
        });
    }

    /**
     * Fulfills returned {@code ObservableFuture} by replacing content of this {@code ObservableFuture}.  The
     * returned {@code ObservableFuture} will transform all cancellations from its parent down its descendants, however
     * nothing the other way (this means that listeners registered on the second {@code ObservableFuture} will be
     * triggered anyway even if operation on the first {@code ObservableFuture} caused cancellation).
     * <p>
     * The {@code mapper} is executed on the provided executor.
     *
     * @param mapper   transformation function executed on this
     *                 {@code ObservableFuture} when the value is ready
     * @param executor the executor on which the mapper is executed
     * @return new mapped future
     */
    @NonNull
    ObservableFuture<T> flatMap(@NonNull Function<T, ObservableFuture<T>> mapper, @NonNull Executor executor);

    /**
     * Fulfills returned {@code ObservableFuture} by replacing content of this {@code ObservableFuture}.  The
     * returned {@code ObservableFuture} will transform all cancellations from its parent down its descendants, however
     * nothing the other way (this means that listeners registered on the second {@code ObservableFuture} will be
     * triggered anyway even if operation on the first {@code ObservableFuture} caused cancellation).
     *
     * @param mapper transformation function executed on this
     *               {@code ObservableFuture} when the value is ready
     * @return new mapped future
     */
    @NonNull
    ObservableFuture<T> flatMap(@NonNull Function<T, ObservableFuture<T>> mapper);

    /**
     * Ensures that {@code cancellationHandler} consumer is called when this {@code ObservableFuture} is
     * eventually cancelled.
     * <p>
     * The {@code cancellationHandler} is called if this eventual successfully cancelled.
     * <p>
     * The {@code cancellationHandler} is executed on the provided executor.
     *
     * @param cancellationHandler will be invoked when this future canceled
     * @return same observable future (for convenience)
     */
    @NonNull
    ObservableFuture<T> whenCanceled(@NonNull Runnable cancellationHandler, @NonNull Executor executor);

    /**
     * Ensures that {@code cancellationHandler} consumer is called when this {@code ObservableFuture} is
     * eventually cancelled.
     * <p>
     * The {@code cancellationHandler} is called if this eventual successfully cancelled.
     *
     * @param cancellationHandler will be invoked when this future canceled
     * @return same observable future (for convenience)
     */
    @NonNull
    ObservableFuture<T> whenCanceled(@NonNull Runnable cancellationHandler);

    /**
     * Ensures that {@code successHandler} consumer will be called when this {@code ObservableFuture} is
     * eventually succeeded.
     * <p>
     * The {@code successHandler} is called if this eventual successfully finished.
     * <p>
     * The {@code successHandler} is executed on the provided executor.
     *
     * @param successHandler will be invoked when success of this future
     * @return same observable future (for convenience)
     */
    @NonNull
    ObservableFuture<T> whenDone(@NonNull Consumer<T> successHandler, @NonNull Executor executor);

    /**
     * Ensures that {@code successHandler} consumer will be called when this {@code ObservableFuture} is
     * eventually succeeded.
     * <p>
     * The {@code successHandler} is called if this eventual successfully finished.
     *
     * @param successHandler will be invoked when success of this future
     * @return same observable future (for convenience)
     */
    @NonNull
    ObservableFuture<T> whenDone(@NonNull Consumer<T> successHandler);
}
