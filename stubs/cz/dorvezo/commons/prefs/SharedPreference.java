// Stand-in for the native softphone SDK (its Java commons): one shared-preferences value: its last
// value observable (Last), and settable.
package cz.dorvezo.commons.prefs;

import cz.dorvezo.commons.ref.Last;

import java.util.function.Consumer;

public class SharedPreference<T> extends Last<T> {
    private final Consumer<T> mSetter;

    public SharedPreference(Consumer<T> setter, Consumer<Acceptor<T>> holder, T value) {
        super(holder, value);
        mSetter = setter;
    }

    /** Stores the value; observers hear it through the preferences' change callback. */
    public void set(T value) {
        mSetter.accept(value);
    }
}
