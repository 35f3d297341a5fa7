// Stand-in for the native softphone SDK (its Java commons): the subscribers of one namespace of an
// EventBus.
package cz.dorvezo.commons.eventbus;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

final class SubscriberHolder {
    private static final class Entry {
        final Class<? extends Event> mClass;
        final Handler mHandler;
        final Subscriber<? extends Event> mSubscriber;

        Entry(Class<? extends Event> cls, Handler handler, Subscriber<? extends Event> subscriber) {
            mClass = cls;
            mHandler = handler;
            mSubscriber = subscriber;
        }
    }

    private final List<Entry> mEntries = new ArrayList<>();

    synchronized <T extends Event> void subscribe(Class<T> cls, Handler handler, Subscriber<T> subscriber) {
        mEntries.add(new Entry(cls, handler, subscriber));
    }

    synchronized void unsubscribe(Subscriber<? extends Event> subscriber) {
        mEntries.removeIf(e -> e.mSubscriber == subscriber);
    }

    synchronized boolean isEmpty() {
        return mEntries.isEmpty();
    }

    /** Each subscriber of the event's class gets it: on its handler, else at once. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    void emit(Event event, Subscriber.EventOrigin origin) {
        List<Entry> entries;
        synchronized (this) {
            entries = new ArrayList<>(mEntries);
        }
        for (Entry e : entries) {
            if (!e.mClass.isInstance(event)) continue;
            Runnable call = () -> ((Subscriber) e.mSubscriber).onEvent(event, origin);
            if (e.mHandler != null) e.mHandler.post(call);
            else call.run();
        }
    }
}
