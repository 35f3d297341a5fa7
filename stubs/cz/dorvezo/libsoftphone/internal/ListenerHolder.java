// Stand-in for the native softphone SDK (its Java layer): a list of listeners; adding one gives the
// Disposable that removes it.
package cz.dorvezo.libsoftphone.internal;

import cz.dorvezo.commons.Disposable;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class ListenerHolder<T> {
    private final CopyOnWriteArrayList<T> mListeners = new CopyOnWriteArrayList<>();

    public Disposable add(T listener) {
        mListeners.add(listener);
        return Disposable.fromRunnable(() -> mListeners.remove(listener));
    }

    /** Calls each listener. */
    public void apply(Consumer<T> call) {
        for (T listener : mListeners) call.accept(listener);
    }
}
