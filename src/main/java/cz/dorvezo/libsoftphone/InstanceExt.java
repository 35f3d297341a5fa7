/*
 * Static helpers layered on Instance.Calls that answer hold-state questions about a CallEvent and
 * walk the calls grouped under conference IDs. The hold helpers read the event's Call.HoldStates
 * and either test one flag or choose among callers' suppliers. The conference helpers get the ID
 * array from Instance.Calls.Conferences.list(), flatten each conference's getCalls array into one
 * stream, then add predicates, findFirst, or a state check against an EnumSet. Nothing is cached,
 * so each call queries Instance again and sees the current calls.
 */
package cz.dorvezo.libsoftphone;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cz.dorvezo.libsoftphone.data.Call;
import cz.dorvezo.libsoftphone.event.CallEvent;

import java.util.Arrays;
import java.util.Optional;
import java.util.stream.Stream;

import java.util.EnumSet;
import java.util.function.BiConsumer;
import java.util.function.Predicate;
import java.util.function.Supplier;

public final class InstanceExt {

    private InstanceExt() {
    }

    public static final class Calls {

        private Calls() {
        }

        /**
         * Instance.Calls.isHeld returns the whole HoldStates value, not a boolean, and every hold
         * helper below fetches it again on each call.
         */
        public static Call.HoldStates getHoldStates(CallEvent event) {
            return Instance.Calls.isHeld(event);
        }

        /**
         * Reads the event's hold states once and hands them to the HoldStates overload, so the
         * same branch order applies.
         */
        public static <T> T formatHoldStates(
                @NonNull CallEvent event,
                @Nullable Supplier<T> forOnlyLocallyHeld,
                @Nullable Supplier<T> forOnlyRemotelyHeld,
                @Nullable Supplier<T> forLocallyAndRemotelyHeld,
                @Nullable Supplier<T> forLocallyOrRemotelyNotHeld,
                @Nullable T defaultValue) {

            return formatHoldStates(
                    getHoldStates(event),
                    forOnlyLocallyHeld,
                    forOnlyRemotelyHeld,
                    forLocallyAndRemotelyHeld,
                    forLocallyOrRemotelyNotHeld,
                    defaultValue
            );
        }

        // The first matching state with a non-null supplier wins; otherwise the default value is returned.
        public static <T> T formatHoldStates(
                @NonNull Call.HoldStates holdStates,
                @Nullable Supplier<T> forOnlyLocallyHeld,
                @Nullable Supplier<T> forOnlyRemotelyHeld,
                @Nullable Supplier<T> forLocallyAndRemotelyHeld,
                @Nullable Supplier<T> forLocallyOrRemotelyNotHeld,
                @Nullable T defaultValue) {

            // The combined check runs first so a call held on both sides reaches
            // forLocallyAndRemotelyHeld. If that supplier is null, such a call falls through to
            // the locally-held branch. For example, with both sides held, a null combined supplier
            // and a non-null forOnlyLocallyHeld, the result comes from forOnlyLocallyHeld.
            if (holdStates.isLocallyAndRemotelyHeld() && forLocallyAndRemotelyHeld != null) {
                return forLocallyAndRemotelyHeld.get();
            } else if (holdStates.isLocallyHeld() && forOnlyLocallyHeld != null) {
                return forOnlyLocallyHeld.get();
            } else if (holdStates.isRemotelyHeld() && forOnlyRemotelyHeld != null) {
                return forOnlyRemotelyHeld.get();
            } else if (!holdStates.isLocallyOrRemotelyHeld() && forLocallyOrRemotelyNotHeld != null) {
                return forLocallyOrRemotelyNotHeld.get();
            }
            return defaultValue;
        }

        public static boolean isLocallyHeld(@NonNull CallEvent event) {
            return getHoldStates(event).isLocallyHeld();
        }

        public static boolean isRemotelyHeld(@NonNull CallEvent event) {
            return getHoldStates(event).isRemotelyHeld();
        }

        public static boolean isLocallyOrRemotelyHeld(@NonNull CallEvent event) {
            return getHoldStates(event).isLocallyOrRemotelyHeld();
        }

        public static final class Conferences {
            private Conferences() {
            }

            /**
             * Calls come out grouped by conference, in the order list() returns the IDs and
             * getCalls returns each conference's calls. The flatMap lambda calls getCalls for a
             * conference only when the stream reaches that conference.
             */
            public static Stream<CallEvent> getAllCalls() {
                return Arrays.stream(Instance.Calls.Conferences.list())
                        .flatMap(conferenceId -> Arrays.stream(Instance.Calls.Conferences.getCalls(conferenceId)));
            }

            public static Stream<CallEvent> getAllCalls(@NonNull String conferenceId) {
                return Arrays.stream(Instance.Calls.Conferences.getCalls(conferenceId));
            }

            public static Stream<CallEvent> filterCalls(@NonNull Predicate<? super CallEvent> predicate) {
                return getAllCalls().filter(predicate);
            }

            public static Stream<CallEvent> filterCalls(
                    @NonNull String conferenceId,
                    @NonNull Predicate<? super CallEvent> predicate) {

                return getAllCalls(conferenceId).filter(predicate);
            }

            public static Optional<CallEvent> filterCall(
                    @NonNull Predicate<? super CallEvent> predicate) {

                // Returns the first match in that conference-then-call order, or an empty Optional
                // when no call matches or there are no conferences.
                return filterCalls(predicate).findFirst();
            }

            public static Optional<CallEvent> filterCall(
                    @NonNull String conferenceId,
                    @NonNull Predicate<? super CallEvent> predicate) {

                return filterCalls(conferenceId, predicate).findFirst();
            }

            /**
             * Matches on the primitive long event ID with ==. Only the first call carrying that ID
             * is returned.
             */
            public static Optional<CallEvent> filterCallById(long eventId) {
                return filterCalls(event -> event.getEventId() == eventId).findFirst();
            }

            public static Optional<CallEvent> filterCallById(@NonNull String conferenceId, long eventId) {
                return filterCalls(conferenceId, event -> event.getEventId() == eventId).findFirst();
            }

            /**
             * Wraps the single state in a one-element EnumSet so the same check as the multi-state
             * overload is used.
             */
            public static Stream<CallEvent> filterCallsByState(@NonNull Call.State state) {
                return filterCallsByState(EnumSet.of(state));
            }

            public static Optional<CallEvent> filterCallByState(@NonNull Call.State state) {
                return filterCallByState(EnumSet.of(state));
            }

            /**
             * Instance.Calls.getState is called for each event as the stream is consumed, so the
             * current state is tested rather than a stored one.
             */
            public static Stream<CallEvent> filterCallsByState(@NonNull EnumSet<Call.State> states) {
                return filterCalls(event -> states.contains(Instance.Calls.getState(event)));
            }

            public static Optional<CallEvent> filterCallByState(@NonNull EnumSet<Call.State> states) {
                return filterCall(event -> states.contains(Instance.Calls.getState(event)));
            }

            public static Stream<CallEvent> filterCallsByState(@NonNull String conferenceId, @NonNull EnumSet<Call.State> states) {
                return filterCalls(conferenceId, event -> states.contains(Instance.Calls.getState(event)));
            }

            public static Optional<CallEvent> filterCallByState(@NonNull String conferenceId, @NonNull EnumSet<Call.State> states) {
                return filterCall(conferenceId, event -> states.contains(Instance.Calls.getState(event)));
            }

            /**
             * Unlike the stream methods, this loops eagerly over every conference and gives the
             * action each call together with the ID of the conference that returned it.
             */
            public static void forEachCall(@NonNull BiConsumer<String, ? super CallEvent> action){
                for (String conferenceId : Instance.Calls.Conferences.list()) {
                    for (CallEvent event : Instance.Calls.Conferences.getCalls(conferenceId)) {
                        action.accept(conferenceId, event);
                    }
                }
            }

            /**
             * The action receives the given conferenceId with every event taken from that
             * conference's getCalls array.
             */
            public static void forEachCall(@NonNull String conferenceId, @NonNull BiConsumer<String, ? super CallEvent> action){
                getAllCalls(conferenceId).forEach(event -> action.accept(conferenceId, event));
            }
        }
    }
}
