// Stand-in for the native softphone SDK (its Java commons): a callable whose value is set before it
// is called.
package cz.dorvezo.commons.tasks;

import java.util.concurrent.Callable;

public interface DeferredCallable<T> extends Callable<T> {
    void setValue(T value);
}
