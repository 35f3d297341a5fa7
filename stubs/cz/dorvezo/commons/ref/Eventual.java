// Stand-in for the native softphone SDK (its Java commons): a value that is there now or comes
// later.
package cz.dorvezo.commons.ref;

import java.util.function.Consumer;
import java.util.function.Function;

public interface Eventual<T> {
    /** Calls back with the value: at once when it is there, else when it comes. */
    void onValue(Consumer<T> callback);

    boolean removeCallback(Consumer<T> callback);

    boolean hasValue();

    <R> Eventual<R> map(Function<T, R> mapper);

    /** The value, or null while there is none. */
    T get();

    static <T> Eventual<T> just(T value) {
        return MutableEventual.just(value);
    }

    static <T> MutableEventual<T> create() {
        return MutableEventual.create();
    }
}
