// Stand-in for the native softphone SDK (its Java commons): a value made on first use.
package cz.dorvezo.commons.ref;

import java.util.function.Supplier;

public final class Lazy<T> implements Supplier<T> {
    private Supplier<T> mFactory;
    private T mValue;

    private Lazy(Supplier<T> factory) {
        mFactory = factory;
    }

    public static <T> Lazy<T> of(Supplier<T> factory) {
        return new Lazy<>(factory);
    }

    @Override
    public synchronized T get() {
        if (mFactory != null) {
            mValue = mFactory.get();
            mFactory = null;
        }
        return mValue;
    }
}
