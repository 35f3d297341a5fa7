/*
 * Wraps an Android LiveData in an immutable chain where each operator creates a new
 * MediatorLiveData, registers the wrapped LiveData as its source and returns the mediator in a new
 * wrapper. Values flow from the original source through each mediator's callback, which decides
 * whether and what to set downstream. Stateful operators hold counters, flags, sets or
 * ReSettableProperty in their lambdas. That state is created once per operator call, so all
 * observers of the result share it and it never resets. Because mediators use setValue, emissions
 * are delivered on the main thread.
 */
package cz.dorvezo.commons.livedata;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import java.util.Objects;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BiFunction;
import java.util.function.Predicate;
import java.util.function.Supplier;

/**
 * Data source loosely based on the interface of {@link io.reactivex.Observable}.
 */
public final class FluentLiveData<T> implements Supplier<LiveData<T>> {

    /**
     * The wrapped source; operators only add it as a source of a new mediator and never modify it,
     * so one instance can feed several chains.
     */
    private final LiveData<T> mData;

    private FluentLiveData(LiveData<T> data) {
        this.mData = data;
    }

    public static <T> FluentLiveData<T> of(LiveData<T> liveData) {
        Objects.requireNonNull(liveData, "liveData is null");
        return new FluentLiveData<>(liveData);
    }

    public static <T> FluentLiveData<T> just(T value) {
        return new FluentLiveData<>(new MutableLiveData<>(value));
    }

    @Override
    public LiveData<T> get() {
        return mData;
    }

    /**
     * The seed is set before any source emission; a value the source already holds replaces it
     * once the mediator is observed.
     */
    public FluentLiveData<T> startWith(T value) {
        MediatorLiveData<T> mData = new MediatorLiveData<>();
        mData.setValue(value);
        mData.addSource(this.mData, mData::setValue);
        return new FluentLiveData<>(mData);
    }

    public <R> FluentLiveData<R> map(Function<T, R> function) {
        MediatorLiveData<R> mData = new MediatorLiveData<>();
        mData.addSource(this.mData, t -> mData.setValue(function.apply(t)));
        return new FluentLiveData<>(mData);
    }

    public FluentLiveData<T> filter(Predicate<T> predicate) {
        MediatorLiveData<T> mData = new MediatorLiveData<>();
        mData.addSource(this.mData, t -> {
            if (predicate.test(t)) mData.setValue(t);
        });
        return new FluentLiveData<>(mData);
    }

    /**
     * Keeps only the latest inner LiveData as a source. When the function returns the same
     * instance again, nothing is rebound. A null result detaches the previous inner source, and
     * the result keeps its last value.
     */
    public <R> FluentLiveData<R> switchMap(Function<T, LiveData<R>> switchMapFunction) {
        MediatorLiveData<R> mResult = new MediatorLiveData<>();

        mResult.addSource(mData, new Observer<T>() {
            private LiveData<R> mLiveData = null;

            @Override
            public void onChanged(T t) {
                final LiveData<R> newLiveData = switchMapFunction.apply(t);
                if (mLiveData == newLiveData) return;

                if (mLiveData != null) mResult.removeSource(mLiveData);
                mLiveData = newLiveData;
                if (mLiveData != null) mResult.addSource(mLiveData, mResult::setValue);
            }
        });

        return new FluentLiveData<>(mResult);
    }

    public FluentLiveData<T> distinctUntilChanged() {
        return new FluentLiveData<>(Transformations.distinctUntilChanged(mData));
    }

    /**
     * Emits only after both sides have emitted at least once; ReSettableProperty's flag lets a
     * null first value count. Example: this emits 1 and nothing happens; other emits "a" and
     * combiner(1, "a") is set; this emits 2 and combiner(2, "a") is set.
     */
    public <I, R> FluentLiveData<R> combineLatest(FluentLiveData<I> other, BiFunction<T, I, R> combiner) {
        Objects.requireNonNull(other, "other is null");
        Objects.requireNonNull(combiner, "combiner is null");

        final ReSettableProperty<T> tProperty = new ReSettableProperty<>();
        final ReSettableProperty<I> iProperty = new ReSettableProperty<>();

        final MediatorLiveData<R> mediator = new MediatorLiveData<>();

        mediator.addSource(this.mData, t -> {
            tProperty.set(t);
            if (tProperty.isSet() && iProperty.isSet())
                mediator.setValue(combiner.apply(tProperty.get(), iProperty.get()));
        });
        mediator.addSource(other.mData, it -> {
            iProperty.set(it);
            if (tProperty.isSet() && iProperty.isSet())
                mediator.setValue(combiner.apply(tProperty.get(), iProperty.get()));
        });

        return new FluentLiveData<>(mediator);
    }

    /**
     * Whichever source changes last determines the current value.
     */
    public FluentLiveData<T> merge(LiveData<T> other) {
        final MediatorLiveData<T> mediator = new MediatorLiveData<>();
        mediator.addSource(mData, mediator::setValue);
        mediator.addSource(other, mediator::setValue);
        return new FluentLiveData<>(mediator);
    }

    public FluentLiveData<T> first() {
        return take(1);
    }

    /**
     * The counter spans the whole lifetime of the returned object, not each observer. With n=2 and
     * emissions a, b, c: a passes (2→1), b passes (1→0), and c is dropped. A negative n never
     * reaches zero, so every value passes.
     */
    public FluentLiveData<T> take(int n) {
        final AtomicInteger counter = new AtomicInteger(n);
        return filter(x -> {
            if (counter.get() == 0)
                return false;
            counter.getAndDecrement();
            return true;
        });
    }

    /**
     * The index is zero-based, so n=0 yields the first emission.
     */
    public FluentLiveData<T> elementAt(int n) {
        return skip(n).first();
    }

    /**
     * With n=2 and a, b, c, d: a and b are consumed (2→1→0), then c and d pass.
     */
    public FluentLiveData<T> skip(int n) {
        final AtomicInteger counter = new AtomicInteger(n);
        return filter(x -> {
            if (counter.get() == 0) return true;
            counter.getAndDecrement();
            return false;
        });
    }

    /**
     * Uses equals and hashCode; the set only grows, keeping every distinct value seen.
     */
    public FluentLiveData<T> distinct() {
        final Set<T> eaten = new HashSet<>();
        return filter(x -> {
            if (eaten.contains(x)) { return false; } else {
                eaten.add(x);
                return true;
            }
        });
    }

    /**
     * Filtering first means only a matching value uses up the single slot.
     */
    public FluentLiveData<T> find(Predicate<T> predicate) {
        return filter(predicate).first();
    }

    /**
     * Suppresses values until the predicate first returns true. That value and every later one are
     * then emitted, and the flag is never cleared.
     */
    public FluentLiveData<T> skipWhile(Predicate<T> predicate) {
        final AtomicBoolean processUpdates = new AtomicBoolean(false);
        final MediatorLiveData<T> mediator = new MediatorLiveData<>();
        mediator.addSource(this.mData, x -> {
            if (predicate.test(x)) processUpdates.set(true);
            if (processUpdates.get()) mediator.setValue(x);
        });
        return new FluentLiveData<>(mediator);
    }

    /**
     * Emits values until the predicate first returns true; that value and all later ones are
     * suppressed for good.
     */
    public FluentLiveData<T> takeWhile(Predicate<T> predicate) {
        final AtomicBoolean processUpdates = new AtomicBoolean(true);
        final MediatorLiveData<T> mediator = new MediatorLiveData<>();
        mediator.addSource(this.mData, x -> {
            if (predicate.test(x)) processUpdates.set(false);
            if (processUpdates.get()) mediator.setValue(x);
        });
        return new FluentLiveData<>(mediator);
    }

    /**
     * Values of other are never forwarded; any emission from other only opens the gate for this
     * source.
     */
    public FluentLiveData<T> skipUntil(LiveData<T> other) {
        final AtomicBoolean dontBlockOnThis = new AtomicBoolean(false);
        final MediatorLiveData<T> mediator = new MediatorLiveData<>();

        mediator.addSource(mData, x -> {
            if (dontBlockOnThis.get()) mediator.setValue(x);
        });
        mediator.addSource(other, t -> dontBlockOnThis.set(true));

        return new FluentLiveData<>(mediator);
    }

    /**
     * The first emission from other permanently stops forwarding.
     */
    public FluentLiveData<T> takeUntil(LiveData<T> other) {
        final AtomicBoolean dontBlockOnThis = new AtomicBoolean(true);
        final MediatorLiveData<T> mediator = new MediatorLiveData<>();

        mediator.addSource(mData, x -> {
            if (dontBlockOnThis.get()) mediator.setValue(x);
        });
        mediator.addSource(other, t -> dontBlockOnThis.set(false));

        return new FluentLiveData<>(mediator);
    }

    /**
     * Stores aggregator(newValue, previousAccumulated), with the new value first. With addition,
     * begin 0 and emissions 2 then 3, the value goes 0 → 2 → 5.
     */
    public FluentLiveData<T> scan(T begin, BiFunction<T, T, T> aggregator) {
        final MediatorLiveData<T> mediator = new MediatorLiveData<>();
        mediator.setValue(begin);
        mediator.addSource(mData, t -> mediator.setValue(aggregator.apply(t, mediator.getValue())));
        return new FluentLiveData<>(mediator);
    }

    /**
     * A gap value is replaced by the latest filler value, or dropped if none has arrived. isInGap
     * starts true, so filler values appear before the source's first emission. A filler arriving
     * during a gap is emitted at once.
     */
    public FluentLiveData<T> fill(LiveData<T> gapFiller, Predicate<T> isGap) {
        final ReSettableProperty<T> filler = new ReSettableProperty<>();
        final AtomicBoolean isInGap = new AtomicBoolean(true);
        final MediatorLiveData<T> mediator = new MediatorLiveData<>();

        mediator.addSource(mData, t -> {
            if (isGap.test(t)) {
                isInGap.set(true);
                if (filler.isSet())
                    mediator.setValue(filler.get());
            } else {
                isInGap.set(false);
                mediator.setValue(t);
            }
        });

        mediator.addSource(gapFiller, t -> {
            filler.set(t);
            if (isInGap.get()) mediator.setValue(t);
        });

        return new FluentLiveData<>(mediator);
    }

    /**
     * Pairs a value with a flag recording whether set was ever called, so a stored null differs
     * from no value. Each accessor is atomic, but isSet followed by get is two separate locks.
     */
    private static final class ReSettableProperty<Q> {
        private boolean mIsSet = false;
        private Q mValue = null;

        public synchronized void set(Q value) {
            mIsSet = true;
            mValue = value;
        }

        public synchronized void reset() {
            mIsSet = false;
            mValue = null;
        }

        public synchronized boolean isSet() {
            return mIsSet;
        }

        public synchronized Q get() {
            return mValue;
        }
    }
}
