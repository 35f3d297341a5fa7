package cz.dorvezo.libsoftphone.callback;

import cz.dorvezo.ali.JNI;
import cz.dorvezo.commons.Disposable;

import java.util.Objects;

/**
 * Replacement for the {@link Disposable} interface for callbacks, listeners and others that
 * are passed directly from and to native code.
 */
public interface NativeDisposable
{
    @JNI
    void dispose();

    /** Creates a NativeDisposable from a regular Java Disposable. */
    static NativeDisposable fromDisposable(Disposable disposable) {
        // Fails here rather than later, when native code calls dispose on a missing target.
        Objects.requireNonNull(disposable);
        return disposable::dispose;
    }
}
