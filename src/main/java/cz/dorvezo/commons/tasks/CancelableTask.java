package cz.dorvezo.commons.tasks;

import android.os.Handler;

import androidx.annotation.NonNull;

import cz.dorvezo.commons.Disposable;
import cz.dorvezo.commons.util.ThreadUtil;

import java.util.Objects;

/**
 * CancelableTask is a create-box for common operations with disposables.  This task is aimed
 * to deal with runnables planned for executions in the future that an be canceled.
 * <p>
 * This helper kind of does the same and looks similar to
 * {@link cz.dorvezo.commons.Disposable#fromRunnable} but it gives to the disposable more meaning.
 */
public final class CancelableTask {

    /**
     * Static helpers only, so no instances are created.
     */
    private CancelableTask() {
    }

    /**
     * Creates the {@link Disposable} from given {@code runnable} as soon as possible.
     * It uses the handler of calling thread.
     *
     * @param runnable must be not {@code null}
     * @return disposable (never {@code null})
     * @throws IllegalStateException if there is no handler for current thread against which
     *                               the {@code runnable} can be scheduled
     */
    @NonNull
    public static Disposable fromRunnable(@NonNull Runnable runnable) throws IllegalStateException {
        // A delay of zero still queues the runnable, so it never runs synchronously inside this
        // call.
        return fromRunnable(runnable, 0);
    }

    /**
     * Creates the {@link Disposable} for the given {@code runnable} as soon as possible after
     * {@code delay} has elapsed. It uses the handler of calling thread.
     *
     * @param runnable must be not {@code null}
     * @return disposable (never {@code null})
     * @throws IllegalStateException if there is no handler for current thread against which
     *                               the {@code runnable} can be scheduled
     */
    @NonNull
    public static Disposable fromRunnable(@NonNull Runnable runnable, long delay) throws IllegalStateException {
        return fromRunnable(runnable, ThreadUtil.getCurrentHandler(), delay);
    }

    /**
     * Creates the {@link Disposable} for the given {@code runnable} as soon as possible.
     * It uses the specified {@code handler}.
     *
     * @param runnable must be not {@code null}
     * @return disposable (never {@code null})
     * @throws IllegalStateException if the {@code runnable} cannot be posted to the
     *                               {@code handler}
     */
    @NonNull
    public static Disposable fromRunnable(@NonNull Runnable runnable, @NonNull Handler handler) throws IllegalStateException {
        return fromRunnable(runnable, handler, 0);
    }

    /**
     * Creates the {@link Disposable} for the given {@code runnable} as soon as possible after
     * {@code delay} has elapsed. It uses the specified {@code handler}.
     *
     * @param runnable must be not {@code null}
     * @return disposable (never {@code null})
     * @throws IllegalStateException if the {@code runnable} cannot be posted to the
     *                               {@code handler}
     */
    @NonNull
    public static Disposable fromRunnable(@NonNull Runnable runnable, @NonNull Handler handler, long delayMillis) throws IllegalStateException {
        Objects.requireNonNull(runnable, "runnable is null");
        Objects.requireNonNull(handler, "handler is null");
        // The delay is relative to now. Handler.postDelayed returns false when the looper is
        // quitting, and that case is reported as IllegalStateException.
        if (!handler.postDelayed(runnable, delayMillis)) {
            throw new IllegalStateException("Cannot post to handler");
        }

        return Disposable.fromRunnable(() -> {
            // removeCallbacks drops every pending post of this same runnable instance on the
            // handler, including posts made elsewhere. Once the runnable has run, disposing has no
            // effect.
            handler.removeCallbacks(runnable);
        });
    }
}
