package cz.dorvezo.commons.ref;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * The {@code MutableEventual} class allows programmer to create a custom implementation of
 * {@link Eventual} by forwarding calls to it to this class and pushing the value in custom code
 * via {@code accept} method.
 * <p>
 * The {@code MutableEventual} implementation is thread-safe; callbacks are invoked on the thread
 * which delivers the value or registers the callback.
 * <p>
 * This {@code MutableEventual} can change from initial state (not fulfilled) to fulfilled state
 * doing a snapshot of the callbacks in the fulfilled state, the already present callbacks are called
 * immediately, the future added callbacks will be called directly at the time of binding. Any state
 * can not be changed back.
 *
 * @param <T> the type of the value
 */
public class MutableEventual<T> implements Consumer<T>, Eventual<T> {
  private final Set<Consumer<T>> mCallbacks = new LinkedHashSet<>();
  private boolean mHasValue;
  private T mValue;

  private MutableEventual() {
    mHasValue = false;
    mValue = null;
  }

  private MutableEventual(T value) {
    mHasValue = true;
    mValue = value;
  }

  @Override
  public synchronized void onValue(Consumer<T> callback) {
    // An already fulfilled eventual calls back synchronously on the registering thread while
    // holding the lock.
    if (mHasValue) {
      callback.accept(mValue);
    } else {
      mCallbacks.add(callback);
    }
  }

  @Override
  public synchronized boolean removeCallback(Consumer<T> callback) {
    return mCallbacks.remove(callback);
  }

  @Override
  public void accept(T value) {
    // Accepting a value a second time is ignored, and null also counts as a delivered value.
    Set<Consumer<T>> callbackList = null;
    synchronized (this) {
      if (mHasValue) {
        return;
      }
      mHasValue = true;
      mValue = value;
      // The callbacks are copied and cleared under the lock, then run outside it, so they may call
      // back into this object.
      callbackList = new LinkedHashSet<>(mCallbacks);
      mCallbacks.clear();
    }

    for (Consumer<T> callback : callbackList) {
      callback.accept(value);
    }
  }

  @Override
  public synchronized boolean hasValue() {
    return mHasValue;
  }

  @Override
  public <R> Eventual<R> map(Function<T, R> mapper) {
    MutableEventual<R> output = new MutableEventual<>();
    // The mapper runs on whichever thread fulfills this eventual, or immediately if this eventual
    // already holds a value.
    onValue(value -> output.accept(mapper.apply(value)));
    return output;
  }

  @Override
  public synchronized T get() {
    // This returns null both before fulfillment and after fulfillment with null. Use hasValue to
    // tell these apart.
    return mValue;
  }

  public static <T> MutableEventual<T> create() {
    return new MutableEventual<>();
  }

  public static <T> MutableEventual<T> just(T value) {
    return new MutableEventual<>(value);
  }
}
