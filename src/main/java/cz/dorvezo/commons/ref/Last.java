package cz.dorvezo.commons.ref;

import android.os.Handler;
import android.os.Looper;

import cz.dorvezo.commons.Disposable;

import java.util.Objects;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * The {@code Last} class holds the last value pushed through its {@link Acceptor}
 * and notifies the registered observers whenever a new value arrives.
 * <p>
 * Instances are created with the constructor, or with the {@link #of(Consumer)}
 * and {@link #of(Consumer, Object)} methods.
 * <p>
 * Updates are delivered to the observers on the looper of the thread which
 * created the instance.
 * <p>
 * The instance also acts as a disposable; a dispose function can be registered
 * through {@link Acceptor#onDisposed(Runnable)}.
 *
 * @param <T> the type of the value
 */
public class Last<T> implements Disposable {
    public interface Acceptor<T> {
        void onValue(T value);

        void onDisposed(Runnable disposed);
    }

    private boolean mDisposed = false;
    private final Set<Runnable> mPostDisposers = new LinkedHashSet<>();
    final Set<Consumer<T>> mObservers = new LinkedHashSet<>();
    Runnable mDisposer;
    T mVal;
    /**
     * The handler binds to the looper of the constructing thread, so that thread must have a
     * looper. All observer callbacks run there.
     */
    final Handler mHandler = new Handler(Looper.myLooper());

    /**
     * Defines instance of {@code Last} with current value equaling to
     * {@code defaultValue}.
     *
     * @param holder the function which accepts {@link Acceptor} binding, which
     *               it calls when a new value is available.  {@code holder} is
     *               invoked immediately.
     */
    public Last(Consumer<Acceptor<T>> holder, T defaultValue) {
        Objects.requireNonNull(holder, "holder is null");
        mVal = defaultValue;
        holder.accept(
                new Acceptor<T>() {
                    @Override
                    public void onValue(T value) {
                        // The value is stored right away on the caller's thread, while observers
                        // get it later on the handler. So get() can return a value before any
                        // observer has seen it.
                        mVal = value;
                        // Each post captures its own value, so observers receive every value in
                        // order, not only the latest one.
                        mHandler.post(
                                () ->
                                        new ArrayList<>(mObservers).stream()
                                                .filter(mObservers::contains)
                                                .forEach(
                                                        observer ->
                                                                observer.accept(value)));
                    }

                    @Override
                    public void onDisposed(Runnable disposed) {
                        mDisposer = disposed;
                    }
                });
    }

    /**
     * Defines instance of {@code Last} with current value equaling to
     * {@code null}.
     */
    public static <T> Last<T> of(Consumer<Acceptor<T>> holder) {
        return new Last<>(holder, null);
    }

    /**
     * Defines instance of {@code Last} with current value equaling to
     * {@code defaultValue}, which must not be {@code null}.
     *
     * @param holder the function which accepts {@link Acceptor} binding, which
     *               it calls when a new value is available.  {@code holder} is
     *               invoked immediately.
     */
    public static <T> Last<T> of(Consumer<Acceptor<T>> holder, T defaultValue) {
        Objects.requireNonNull(defaultValue, "defaultValue is null");
        return new Last<>(holder, defaultValue);
    }

    /**
     * Note that the value is read directly, not on the handler's thread. Use
     * {@link #observe(Consumer)} to get the current value on the handler's thread.
     */
    public T get() {
        return mVal;
    }

    @Override
    public void dispose() {
        // Only the flag check and set is under the lock. A second or concurrent dispose returns
        // here, so the disposer and post-disposers run at most once.
        synchronized (this) {
            if (mDisposed) {
                return;
            }
            mDisposed = true;
        }
        // Posts already queued by onValue read the set only when they run, so after this they
        // reach no observer.
        mObservers.clear();
        Runnable disposer = mDisposer;
        if (disposer != null) {
            disposer.run();
        }
        // Post-disposers remove themselves from the set while running, so iterate a copy
        for (Runnable postDisposer : new ArrayList<>(mPostDisposers)) {
            postDisposer.run();
        }
    }

    /**
     * Returns a Last holding mapper applied to each value of this one, created on the calling
     * thread's looper. Disposing this instance disposes the mapped one through the poison
     * runnable. Disposing the mapped one only stops its observation and unregisters the poison.
     */
    public <R> Last<R> map(Function<T, R> mapper) {
        AtomicReference<Last<R>> r = new AtomicReference<>();
        // The poison reads the reference lazily, because the mapped Last does not exist yet while
        // this lambda is built.
        Runnable poison = () -> r.get().dispose();
        r.set(
                of(
                        acceptor -> {
                            Disposable d =
                                    observe(v -> acceptor.onValue(mapper.apply(v)));
                            acceptor.onDisposed(
                                    () -> {
                                        mPostDisposers.remove(poison);
                                        d.dispose();
                                    });
                        }));
        // The poison is registered only after r is set, so it never reads a null reference.
        mPostDisposers.add(poison);
        return r.get();
    }

    /**
     * Registers an observer for the new values.  The observer must be
     * deregistered, or a memory leak might be created.  The current value is
     * posted to the observer right after registering.
     */
    public Disposable observe(Consumer<T> observer) {
        // The set keeps one entry per observer, yet registering the same observer again still
        // posts the current value to it again.
        mObservers.add(observer);
        // mVal is read when the post runs, not at registration, so a newer value may be delivered
        // instead.
        mHandler.post(() -> observer.accept(mVal));
        return Disposable.fromRunnable(() -> mObservers.remove(observer));
    }

    @Override
    public boolean isDisposed() {
        return mDisposed;
    }
}
