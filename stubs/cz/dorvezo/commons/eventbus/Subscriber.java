// Stand-in for the native softphone SDK (its Java commons): receives the events of one class from
// an EventBus.
package cz.dorvezo.commons.eventbus;

import java.util.List;

public interface Subscriber<T extends Event> {
    void onEvent(T event, EventOrigin origin);

    /** Where an event was emitted. */
    final class EventOrigin {
        private final List<StackTraceElement> mStackTrace;

        private EventOrigin(List<StackTraceElement> stackTrace) {
            mStackTrace = stackTrace;
        }

        public static EventOrigin create(List<StackTraceElement> stackTrace) {
            return new EventOrigin(stackTrace);
        }
    }
}
