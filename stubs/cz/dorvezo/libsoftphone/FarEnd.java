// Stand-in for the native softphone SDK: the far side of the in-memory engine, i.e. what the SIP
// server and the other phones do. By default an outgoing call is answered after
// Instance.ANSWER_AFTER_MS, every extension is idle and "Ready"; tests and the start play the rest.
package cz.dorvezo.libsoftphone;

import androidx.annotation.Nullable;

import cz.dorvezo.libsoftphone.data.BusyLampField;
import cz.dorvezo.libsoftphone.data.Call;
import cz.dorvezo.libsoftphone.event.CallEvent;
import cz.dorvezo.libsoftphone.support.Listeners;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class FarEnd {
    private static final Map<String, BusyLampField.State> sDialogs = new HashMap<>();
    private static final Map<String, String> sNotes = new HashMap<>();

    private FarEnd() {
    }

    /** The engine's call with that id (CallEvent.toString()), or null. */
    @Nullable
    public static CallEvent call(String callId) {
        synchronized (Instance.LOCK) {
            for (CallEvent event : Instance.sCalls.keySet())
                if (event.toString().equals(callId)) return event;
            return null;
        }
    }

    /** The callee picks up a ringing outgoing call. */
    public static void answer(String callId) {
        CallEvent event = call(callId);
        if (event != null) synchronized (Instance.LOCK) {
            answerNow(event);
        }
    }

    static void answerNow(CallEvent event) {
        Call.State state = Instance.data(event).state;
        if (event.getDirection() == CallEvent.DIRECTION_OUT && (state == Call.State.Trying || state == Call.State.Ringing))
            Instance.establish(event, CallEvent.RESULT_ANSWERED);
    }

    /** The callee is busy: the outgoing call ends as Busy. */
    public static void busy(String callId) {
        CallEvent event = call(callId);
        if (event != null) synchronized (Instance.LOCK) {
            if (event.getDirection() == CallEvent.DIRECTION_OUT && Instance.data(event).state != Call.State.Established)
                Instance.end(event, Call.State.Busy, CallEvent.RESULT_BUSY);
        }
    }

    /** The far party hangs up (a caller giving up leaves a missed call). */
    public static void hangup(String callId) {
        CallEvent event = call(callId);
        if (event != null) synchronized (Instance.LOCK) {
            Call.State state = Instance.data(event).state;
            boolean unanswered = event.getDirection() == CallEvent.DIRECTION_IN && state != Call.State.Established
                    && state != Call.State.IncomingAnswered;
            Instance.end(event, unanswered ? Call.State.IncomingMissed : Call.State.Terminated,
                    unanswered ? CallEvent.RESULT_MISSED : event.getTimeEstablished() == null ? CallEvent.RESULT_UNANSWERED : 0);
        }
    }

    /** The far party puts the call on hold or resumes it. */
    public static void hold(String callId, boolean held) {
        CallEvent event = call(callId);
        if (event != null) synchronized (Instance.LOCK) {
            Instance.CallData data = Instance.sCalls.get(event);
            if (data == null || data.state != Call.State.Established) return;
            data.remote = held ? Call.HoldState.Held : Call.HoldState.None;
            Call.HoldStates states = new Call.HoldStates(data.local, data.remote);
            Instance.fire(Listeners.OnCallHoldStateChanged.class, l -> l.onCallHoldStateChanged(event, states));
        }
    }

    /** The DTMF digits the far party received on the call. */
    public static String dtmf(String callId) {
        CallEvent event = call(callId);
        synchronized (Instance.LOCK) {
            return event == null ? "" : Instance.data(event).dtmf.toString();
        }
    }

    /** Where a transfer of the call sent the far party (its Refer-To URI), or null. */
    @Nullable
    public static String referredTo(String callId) {
        CallEvent event = call(callId);
        synchronized (Instance.LOCK) {
            return event == null ? null : Instance.data(event).referTo;
        }
    }

    /**
     * The extension's dialog state changes (uri: its number or a SIP URI of it); the accounts
     * watching it get OnDialogEvent.
     */
    public static void setDialogState(String uri, BusyLampField.State state) {
        synchronized (Instance.LOCK) {
            sDialogs.put(Instance.user(uri), state);
            for (Map.Entry<String, Map<String, String>> e : Instance.sBlfs.entrySet())
                if (e.getValue().keySet().stream().anyMatch(watched -> sameUser(watched, uri))) {
                    String accountId = e.getKey();
                    Instance.fire(Listeners.OnDialogEvent.class, l -> l.onDialogEvent(accountId));
                }
        }
    }

    /** The extension's presence note changes (Ready, Unavailable, Ringing, On the phone, On hold). */
    public static void setPresenceNote(String uri, String note) {
        synchronized (Instance.LOCK) {
            sNotes.put(Instance.user(uri), note);
            for (Map.Entry<String, Set<String>> e : Instance.sPresence.entrySet())
                for (String watched : e.getValue())
                    if (sameUser(watched, uri)) Instance.notifyPresence(e.getKey(), watched);
        }
    }

    /** The same extension: 100, sip:100@pbx and sip:100@other all are. */
    private static boolean sameUser(String a, String b) {
        return Instance.user(a).equals(Instance.user(b));
    }

    static void reset() {
        sDialogs.clear();
        sNotes.clear();
    }

    static BusyLampField.State dialogState(String uri) {
        BusyLampField.State state = sDialogs.get(Instance.user(uri));
        return state != null ? state : BusyLampField.State.Idle;
    }

    static String presenceNote(String uri) {
        String note = sNotes.get(Instance.user(uri));
        return note != null ? note : "Ready";
    }
}
