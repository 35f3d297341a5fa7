// Stand-in for the native softphone SDK: a plain in-memory SIP engine. No network, no native
// library. Accounts register when saved enabled; calls go through real state changes on the main
// thread (outgoing: Trying, Ringing, then Established when the far end answers, which it does by
// itself after ANSWER_AFTER_MS unless FarEnd plays it otherwise); incoming calls come from push
// messages (see Notifications.Push.handle). Every live call belongs to a conference. The
// observer's Listeners are called on the main thread, in the order things happened.
package cz.dorvezo.libsoftphone;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import androidx.annotation.Nullable;

import cz.dorvezo.ali.AndroidUtil;
import cz.dorvezo.ali.Json;
import cz.dorvezo.ali.Xml;
import cz.dorvezo.libsoftphone.account.AccountXml;
import cz.dorvezo.libsoftphone.data.AudioRoute;
import cz.dorvezo.libsoftphone.data.BusyLampField;
import cz.dorvezo.libsoftphone.data.Call;
import cz.dorvezo.libsoftphone.data.CodecInfo;
import cz.dorvezo.libsoftphone.data.RegistrationState;
import cz.dorvezo.libsoftphone.event.CallEvent;
import cz.dorvezo.libsoftphone.event.RemoteUser;
import cz.dorvezo.libsoftphone.internal.voiceunit.AudioRouteManagerApi21Impl;
import cz.dorvezo.libsoftphone.internal.voiceunit.AudioRouteManagerApiBase;
import cz.dorvezo.libsoftphone.support.Listeners;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

/**
 * Keeps a whole SIP engine in static memory: accounts, registration states, busy-lamp and presence
 * subscriptions, conferences, calls and the event log sit in maps guarded by LOCK. Changes go
 * through setRegState and setState, which post observer callbacks to the main handler through
 * fire. Delayed steps run through later, under LOCK, keyed by the account or its CallData so that
 * removeCallbacksAndMessages can cancel them. attach wipes all of this state when the application
 * context changes.
 */
public final class Instance {
    /**
     * Fixed delays stand in for the network and the far party: registration completes after 100
     * ms, an outgoing call rings after 300 ms and is answered after 2 s, an answered incoming call
     * is established after 100 ms, and an unanswered one is missed after 30 s.
     */
    static final long REGISTER_AFTER_MS = 100, RINGING_AFTER_MS = 300, ANSWER_AFTER_MS = 2000,
            ESTABLISH_AFTER_MS = 100, NO_ANSWER_AFTER_MS = 30000;

    /** The engine's settings; replaced by init with an instance of the app's class. */
    public static Preferences preferences = new Preferences();

    static final Object LOCK = new Object();
    static final cz.dorvezo.ali.Log LOG = new cz.dorvezo.ali.Log("Engine");
    private static Listeners sObserver;
    private static boolean sRunning;

    /** Engine-side state of a call; conferenceId is null once the call is closed. */
    static final class CallData {
        Call.State state = Call.State.Unknown;
        Call.HoldState local = Call.HoldState.None, remote = Call.HoldState.None;
        String conferenceId, accountId;
        /** Where a transfer sent the far party (Refer-To). */
        String referTo;
        final StringBuilder dtmf = new StringBuilder();
        Runnable stopRinging;
    }

    static final List<AccountXml> sAccounts = new ArrayList<>();
    static final Map<String, RegistrationState> sRegStates = new HashMap<>();
    /** Registered accounts whose registration is out of date (the push token changed). */
    static final Set<String> sStale = new LinkedHashSet<>();
    static String sDefaultAccountId;
    /** accountId -> watched uri -> item id */
    static final Map<String, Map<String, String>> sBlfs = new HashMap<>();
    /** accountId -> subscribed presence uris */
    static final Map<String, Set<String>> sPresence = new HashMap<>();
    static final Map<String, List<CallEvent>> sConferences = new LinkedHashMap<>();
    static final Map<CallEvent, CallData> sCalls = new HashMap<>();
    static final Map<Long, CallEvent> sEventLog = new LinkedHashMap<>();
    private static long sNextEventId = 1, sNextConferenceId = 1;
    private static String sPushRegistrationId;
    private static Notification sNotification;

    private Instance() {
    }

    /**
     * No native code is loaded here; the call only attaches the application context, which resets
     * the engine when the application is a new one.
     */
    public static void loadLibrary(Context context) {
        attach(context);
    }

    /** The engine lives as long as its application: a new application starts from an empty engine. */
    private static void attach(Context context) {
        synchronized (LOCK) {
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            if (AndroidUtil.getContext() == app) return;
            AndroidUtil.setContext(app);
            for (CallData data : sCalls.values()) AndroidUtil.handler.removeCallbacksAndMessages(data);
            for (AccountXml account : sAccounts) AndroidUtil.handler.removeCallbacksAndMessages(account);
            sAccounts.clear();
            sRegStates.clear();
            sStale.clear();
            sBlfs.clear();
            sPresence.clear();
            sConferences.clear();
            sCalls.clear();
            sEventLog.clear();
            sDefaultAccountId = null;
            sPushRegistrationId = null;
            sNotification = null;
            sObserver = null;
            sRunning = false;
            preferences = new Preferences();
            Audio.reset();
            FarEnd.reset();
        }
    }

    /**
     * Starts the engine with a provisioning document; the preferences are an instance of the
     * given class, their defaults completed from the document's prefKeys.
     */
    public static void init(Context context, Xml provisioning, Class<? extends Preferences> preferencesClass) {
        attach(context);
        Preferences prefs;
        try {
            prefs = preferencesClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create preferences " + preferencesClass, e);
        }
        Xml prefKeys = provisioning.getChild("prefKeys");
        if (prefKeys != null)
            for (Xml prop : prefKeys.getChildren())
                if (prop.getAttribute("name") != null) prefs.setDefault(prop.getAttribute("name"), prop.getAttribute("default"));
        synchronized (LOCK) {
            preferences = prefs;
            sRunning = true;
        }
        LOG.info("Engine started: %s", provisioning);
    }

    public static void setObserver(@Nullable Listeners observer) {
        sObserver = observer;
    }

    /** Stops the engine: calls end, accounts unregister. The accounts stay stored. */
    public static void deinit() {
        terminate();
        synchronized (LOCK) {
            sRunning = false;
        }
        LOG.info("Engine stopped");
    }

    /** Ends every call and unregisters every account (the engine keeps running). */
    public static void terminate() {
        synchronized (LOCK) {
            for (CallEvent event : new ArrayList<>(sCalls.keySet())) end(event, Call.State.Terminated, 0);
            for (AccountXml account : sAccounts) unregister(account.getId());
        }
    }

    static <T> void fire(Class<T> kind, Consumer<T> call) {
        Listeners observer = sObserver;
        if (observer != null) AndroidUtil.handler.post(() -> observer.notify(kind, call));
    }

    static void later(Object token, long delayMs, Runnable action) {
        AndroidUtil.handler.postDelayed(() -> {
            synchronized (LOCK) {
                action.run();
            }
        }, token, delayMs);
    }

    /**
     * Nothing goes over a network here: the SIP messages a real engine would send are only written
     * to the log, and only while trafficLogging is on.
     */
    static void traffic(String message) {
        if (Boolean.TRUE.equals(preferences.trafficLogging.get())) LOG.debug("SIP %s", message);
    }

    /** sip:user@host of the account's domain for a bare number; a SIP URI stays as it is. */
    public static String transportUri(String uri, @Nullable AccountXml account) {
        if (uri.startsWith("sip:") || uri.startsWith("sips:") || account == null) return uri;
        String host = account.getString("host");
        if (host == null || host.isEmpty()) return uri;
        int port = host.lastIndexOf(':');
        return "sip:" + uri + "@" + (port > 0 ? host.substring(0, port) : host);
    }

    /** The user part of a SIP URI (sip:100@host -> 100), or the text itself. */
    static String user(String uri) {
        String s = uri.replaceFirst("^sips?:", "");
        int at = s.indexOf('@');
        return at >= 0 ? s.substring(0, at) : s;
    }

    @Nullable
    static AccountXml account(@Nullable String id) {
        for (AccountXml account : sAccounts)
            if (account.getId().equals(id)) return account;
        return null;
    }

    // ---- registration -------------------------------------------------------------------------

    static void setRegState(String accountId, RegistrationState state) {
        if (state == sRegStates.put(accountId, state)) return;
        LOG.info("Account %s: %s", accountId, state);
        fire(Listeners.OnRegistrationStateChanged.class, l -> l.onRegistrationStateChanged(accountId, state));
    }

    static void register(AccountXml account) {
        String id = account.getId();
        setRegState(id, RegistrationState.Registering);
        traffic("REGISTER " + transportUri(String.valueOf(account.getString("username")), account)
                + " User-Agent: " + preferences.userAgentOverride.get()
                + (sPushRegistrationId == null ? "" : " (push)"));
        later(account, REGISTER_AFTER_MS, () -> {
            AccountXml current = account(id);
            if (current == null || !current.isEnabled() || !sRunning) return;
            // With no registrar, the outcome is read off the stored fields: a missing username or
            // host gives Error, a missing password gives Unauthorized, and any password registers,
            // whereas a real registrar decides from the credentials it checks.
            boolean complete = !isEmpty(current.getString("username")) && !isEmpty(current.getString("host"));
            boolean authorized = !isEmpty(current.getString("password"));
            traffic((complete ? authorized ? "200 OK" : "401 Unauthorized" : "no registrar") + " for " + id);
            setRegState(id, !complete ? RegistrationState.Error
                    : authorized ? RegistrationState.Registered : RegistrationState.Unauthorized);
            if (sRegStates.get(id) == RegistrationState.Registered) {
                if (sBlfs.containsKey(id)) fire(Listeners.OnDialogEvent.class, l -> l.onDialogEvent(id));
                for (String uri : sPresence.getOrDefault(id, new LinkedHashSet<>())) notifyPresence(id, uri);
            }
        });
    }

    static void unregister(String accountId) {
        RegistrationState state = sRegStates.get(accountId);
        if (state == null || state == RegistrationState.None || state == RegistrationState.NotRegistered) return;
        AndroidUtil.handler.removeCallbacksAndMessages(account(accountId));
        setRegState(accountId, RegistrationState.Unregistering);
        traffic("REGISTER (expires 0) for " + accountId);
        setRegState(accountId, RegistrationState.NotRegistered);
    }

    private static boolean isEmpty(@Nullable String s) {
        return s == null || s.isEmpty();
    }

    static void notifyPresence(String accountId, String uri) {
        String note = FarEnd.presenceNote(uri);
        String body = "<presence entity=\"" + uri + "\"><tuple id=\"" + uri + "\"><status><basic>"
                + ("Unavailable".equals(note) ? "closed" : "open") + "</basic></status></tuple><note>"
                + note + "</note></presence>";
        traffic("NOTIFY presence " + uri + " " + body);
        fire(Listeners.OnPresenceChanged.class, l -> l.onPresenceChanged(accountId, uri, body));
    }

    public static final class Registration {
        private Registration() {
        }

        /**
         * Registers each enabled account that isn't registered yet or whose registration is out of
         * date; unregisters the disabled ones.
         */
        public static void updateAll() {
            synchronized (LOCK) {
                if (!sRunning) return;
                for (AccountXml account : sAccounts) {
                    RegistrationState state = sRegStates.get(account.getId());
                    if (!account.isEnabled()) unregister(account.getId());
                    else if (sStale.remove(account.getId())
                            || (state != RegistrationState.Registered && state != RegistrationState.Registering))
                        register(account);
                }
            }
        }

        public static int getAccountCount() {
            synchronized (LOCK) {
                return sAccounts.size();
            }
        }

        /** A copy of the stored account, or null. */
        @Nullable
        public static AccountXml getAccount(String accountId) {
            synchronized (LOCK) {
                AccountXml account = account(accountId);
                return account == null ? null : account.clone();
            }
        }

        /** A copy of the account at index, or null. */
        public static AccountXml getAccount(int index) {
            synchronized (LOCK) {
                return index >= 0 && index < sAccounts.size() ? sAccounts.get(index).clone() : null;
            }
        }

        /** The id of the account at index, or null. */
        public static String getAccountId(int index) {
            AccountXml account = getAccount(index);
            return account == null ? null : account.getId();
        }

        public static RegistrationState getRegistrationState(String accountId) {
            synchronized (LOCK) {
                RegistrationState state = sRegStates.get(accountId);
                return state == null ? RegistrationState.None : state;
            }
        }

        public static void setDefaultAccount(String accountId) {
            synchronized (LOCK) {
                sDefaultAccountId = accountId;
            }
        }

        /** The account set as default, else the first enabled one; null without accounts. */
        @Nullable
        public static String getDefaultAccountId() {
            synchronized (LOCK) {
                if (account(sDefaultAccountId) != null) return sDefaultAccountId;
                for (AccountXml account : sAccounts)
                    if (account.isEnabled()) return account.getId();
                return null;
            }
        }

        @Nullable
        public static AccountXml getDefaultAccount() {
            String id = getDefaultAccountId();
            return id == null ? null : getAccount(id);
        }

        /** Stores the account (in place of the one with its id); a running engine (re)registers it. */
        public static void saveAccount(AccountXml account) {
            synchronized (LOCK) {
                AccountXml copy = account.clone();
                AccountXml old = account(copy.getId());
                if (old != null) sAccounts.set(sAccounts.indexOf(old), copy);
                else sAccounts.add(copy);
                LOG.info("Account %s saved", copy.getId());
                if (!sRunning) return;
                if (copy.isEnabled()) register(copy);
                else unregister(copy.getId());
            }
        }

        public static boolean deleteAccount(String accountId) {
            synchronized (LOCK) {
                AccountXml account = account(accountId);
                if (account == null) return false;
                unregister(accountId);
                sAccounts.remove(account);
                sRegStates.remove(accountId);
                sBlfs.remove(accountId);
                sPresence.remove(accountId);
                LOG.info("Account %s deleted", accountId);
                return true;
            }
        }

        public static boolean deleteAccount(int index) {
            String id = getAccountId(index);
            return id != null && deleteAccount(id);
        }

        /** Watches the dialog state (busy lamp) of uri for the account. */
        public static void addBlf(String accountId, String uri, String source, String itemId) {
            synchronized (LOCK) {
                if (account(accountId) == null) return;
                sBlfs.computeIfAbsent(accountId, k -> new LinkedHashMap<>()).put(uri, itemId);
                traffic("SUBSCRIBE dialog " + uri + " (" + source + ")");
                fire(Listeners.OnDialogEvent.class, l -> l.onDialogEvent(accountId));
            }
        }

        public static void removeBlf(String accountId, String uri, String source, String itemId) {
            synchronized (LOCK) {
                Map<String, String> blfs = sBlfs.get(accountId);
                if (blfs != null && itemId.equals(blfs.get(uri))) {
                    blfs.remove(uri);
                    traffic("SUBSCRIBE (expires 0) dialog " + uri + " (" + source + ")");
                }
            }
        }

        public static List<String> getAllBlfUris(String accountId) {
            synchronized (LOCK) {
                Map<String, String> blfs = sBlfs.get(accountId);
                return blfs == null ? new ArrayList<>() : new ArrayList<>(blfs.keySet());
            }
        }

        /** Unknown for an unwatched uri; waiting until the account is registered. */
        public static BusyLampField getBlf(String accountId, String uri) {
            synchronized (LOCK) {
                Map<String, String> blfs = sBlfs.get(accountId);
                if (blfs == null || !blfs.containsKey(uri)) return new BusyLampField(BusyLampField.State.Unknown, "");
                if (sRegStates.get(accountId) != RegistrationState.Registered)
                    return new BusyLampField(BusyLampField.State.WaitingForFirstStatusUpdate, "");
                BusyLampField.State state = FarEnd.dialogState(uri);
                String pickup = state == BusyLampField.State.Ringing ? transportUri("**" + user(uri), account(accountId)) : "";
                return new BusyLampField(state, pickup);
            }
        }

        /** Subscribes to the presence of uri; each document arrives through Listeners.OnPresenceChanged. */
        public static void subscribePresence(String accountId, String uri) {
            synchronized (LOCK) {
                if (account(accountId) == null) return;
                sPresence.computeIfAbsent(accountId, k -> new LinkedHashSet<>()).add(uri);
                traffic("SUBSCRIBE presence " + uri);
                if (sRegStates.get(accountId) == RegistrationState.Registered) notifyPresence(accountId, uri);
            }
        }

        public static void unsubscribePresence(String accountId, String uri) {
            synchronized (LOCK) {
                Set<String> uris = sPresence.get(accountId);
                if (uris != null && uris.remove(uri)) traffic("SUBSCRIBE (expires 0) presence " + uri);
            }
        }
    }

    // ---- calls --------------------------------------------------------------------------------

    static CallData data(CallEvent event) {
        CallData data = sCalls.get(event);
        return data != null ? data : new CallData();
    }

    static boolean isLive(CallEvent event) {
        CallData data = sCalls.get(event);
        return data != null && !data.state.isTerminal();
    }

    static void setState(CallEvent event, Call.State state) {
        CallData data = sCalls.get(event);
        if (data == null || data.state == state) return;
        data.state = state;
        LOG.info("%s %s: %s", event, event.getRemoteUser() == null ? "" : event.getRemoteUser().getTransportUri(), state);
        if (state != Call.State.IncomingRinging && data.stopRinging != null) {
            data.stopRinging.run();
            data.stopRinging = null;
        }
        fire(Listeners.OnCallStateChanged.class, l -> l.onCallStateChanged(event, state));
    }

    static void establish(CallEvent event, int result) {
        CallData data = sCalls.get(event);
        if (data == null || data.state.isTerminal() || data.state == Call.State.Established) return;
        event.setResult(result);
        event.setTimeEstablished(CallEvent.Timestamp.now());
        Json.Dict audio = new Json.Dict();
        // The codec is the account's first known one from codecOrder, used for both directions
        // without any offer or answer with the far party, and it is recorded only in the event's
        // transients.
        String payload = codec(account(data.accountId)).getPayloadNumber();
        audio.put("in", new Json(payload));
        audio.put("out", new Json(payload));
        Json.Dict codecs = new Json.Dict();
        codecs.put("audio", new Json(audio));
        event.getTransients().put("codecs", new Json(codecs));
        setState(event, Call.State.Established);
    }

    /** Ends a live call in the terminal state; result 0 keeps the event's result. */
    static void end(CallEvent event, Call.State state, int result) {
        CallData data = sCalls.get(event);
        if (data == null || data.state.isTerminal()) return;
        AndroidUtil.handler.removeCallbacksAndMessages(data);
        if (result != 0) event.setResult(result);
        if (event.getTimeEstablished() != null)
            event.setDuration((java.lang.System.currentTimeMillis() - event.getTimeEstablished().toMilliseconds()) / 1000.0);
        traffic("BYE/CANCEL " + event);
        setState(event, state);
    }

    static void addCall(CallEvent event, String accountId, Call.State state) {
        CallData data = new CallData();
        data.accountId = accountId;
        data.conferenceId = "conference-" + sNextConferenceId++;
        sCalls.put(event, data);
        sConferences.put(data.conferenceId, new ArrayList<>(List.of(event)));
        event.setEventId(sNextEventId++);
        sEventLog.put(event.getEventId(), event);
        fire(Listeners.OnCallRepositoryChanged.class, Listeners.OnCallRepositoryChanged::onCallRepositoryChanged);
        setState(event, state);
    }

    static void moveTo(CallEvent event, String conferenceId) {
        CallData data = sCalls.get(event);
        List<CallEvent> target = sConferences.get(conferenceId);
        if (data == null || target == null || conferenceId.equals(data.conferenceId)) return;
        List<CallEvent> source = sConferences.get(data.conferenceId);
        source.remove(event);
        if (source.isEmpty()) sConferences.remove(data.conferenceId);
        target.add(event);
        data.conferenceId = conferenceId;
        for (CallEvent call : target) hold(call, false);
        fire(Listeners.OnCallRepositoryChanged.class, Listeners.OnCallRepositoryChanged::onCallRepositoryChanged);
    }

    static void hold(CallEvent event, boolean held) {
        CallData data = sCalls.get(event);
        Call.HoldState local = held ? Call.HoldState.Held : Call.HoldState.None;
        if (data == null || data.state != Call.State.Established || data.local == local) return;
        data.local = local;
        traffic("re-INVITE " + event + (held ? " a=sendonly" : " a=sendrecv"));
        Call.HoldStates states = new Call.HoldStates(data.local, data.remote);
        fire(Listeners.OnCallHoldStateChanged.class, l -> l.onCallHoldStateChanged(event, states));
    }

    static final CodecInfo[] CODECS = {
            new CodecInfo("96", "opus"), new CodecInfo("9", "G722"), new CodecInfo("8", "PCMA"),
            new CodecInfo("0", "PCMU"), new CodecInfo("18", "G729")};

    /** The first codec of the account's codecOrder (names or payload numbers) the engine has; PCMA else. */
    static CodecInfo codec(@Nullable AccountXml account) {
        String order = account == null ? null : account.getString("codecOrder");
        if (order != null)
            for (String name : order.split("[,;\\s]+"))
                for (CodecInfo codec : CODECS)
                    if (codec.getDisplayNameShort().equalsIgnoreCase(name) || codec.getPayloadNumber().equals(name))
                        return codec;
        return CODECS[2];
    }

    public static final class Events {
        public static final int OK = 0, NO_NETWORK = 1, NO_ACCOUNT = 1001, NO_RECIPIENT = 1002, USED_EVENT = 2000;

        private Events() {
        }

        /** Places the call the event describes from the default account; 0 or an error code. */
        public static int post(CallEvent event) {
            synchronized (LOCK) {
                if (!sRunning) return NO_NETWORK;
                if (event.getEventId() != 0 || sCalls.containsKey(event)) return USED_EVENT;
                String accountId = Registration.getDefaultAccountId();
                if (accountId == null) return NO_ACCOUNT;
                RemoteUser remote = event.getRemoteUser();
                if (remote == null || isEmpty(remote.getTransportUri())) return NO_RECIPIENT;
                event.setDirection(CallEvent.DIRECTION_OUT);
                event.setResult(CallEvent.RESULT_INITIATED);
                event.setTimestamp(CallEvent.Timestamp.now());
                traffic("INVITE " + transportUri(remote.getTransportUri(), account(accountId)));
                addCall(event, accountId, Call.State.Trying);
                CallData data = sCalls.get(event);
                later(data, RINGING_AFTER_MS, () -> {
                    if (data.state == Call.State.Trying) setState(event, Call.State.Ringing);
                });
                later(data, ANSWER_AFTER_MS, () -> FarEnd.answerNow(event));
                return OK;
            }
        }

        @Nullable
        public static CallEvent load(long eventId) {
            synchronized (LOCK) {
                return sEventLog.get(eventId);
            }
        }

        public static void remove(long eventId) {
            synchronized (LOCK) {
                sEventLog.remove(eventId);
            }
        }
    }

    public static final class Calls {
        private Calls() {
        }

        /** Ends the call (an unanswered incoming one is rejected); false when it is not live. */
        public static boolean hangup(CallEvent event) {
            synchronized (LOCK) {
                if (!isLive(event)) return false;
                Call.State state = data(event).state;
                if (state == Call.State.IncomingRinging || state == Call.State.IncomingTrying || state == Call.State.IncomingIgnored)
                    end(event, Call.State.IncomingRejected, CallEvent.RESULT_REJECTED);
                else
                    end(event, Call.State.Terminated, event.getTimeEstablished() == null ? CallEvent.RESULT_CANCELED : 0);
                return true;
            }
        }

        private static boolean isUnanswered(CallEvent event) {
            Call.State state = data(event).state;
            return isLive(event) && (state == Call.State.IncomingRinging || state == Call.State.IncomingTrying
                    || state == Call.State.IncomingIgnored);
        }

        /**
         * The desired media argument is ignored: the call becomes IncomingAnswered and then
         * Established after ESTABLISH_AFTER_MS, with no audio or video set up.
         */
        public static boolean answerIncoming(CallEvent event, Call.DesiredMedia media) {
            synchronized (LOCK) {
                if (!isUnanswered(event)) return false;
                traffic("200 OK " + event);
                setState(event, Call.State.IncomingAnswered);
                later(data(event), ESTABLISH_AFTER_MS, () -> establish(event, CallEvent.RESULT_ACCEPTED));
                return true;
            }
        }

        public static boolean rejectIncomingEverywhere(CallEvent event, Call.RejectReason reason) {
            synchronized (LOCK) {
                if (!isUnanswered(event)) return false;
                traffic((reason.getType() == Call.RejectReason.Type.Busy ? "486 Busy Here (" : "603 Decline (")
                        + reason.getText() + ") " + event);
                end(event, Call.State.IncomingRejected, CallEvent.RESULT_REJECTED);
                return true;
            }
        }

        /** Silences a ringing call; it keeps ringing for the caller until answered or given up. */
        public static boolean ignoreIncoming(CallEvent event) {
            synchronized (LOCK) {
                if (!isUnanswered(event)) return false;
                setState(event, Call.State.IncomingIgnored);
                return true;
            }
        }

        /**
         * Takes the call out of its conference (ending it first if it is live). Its last state stays
         * readable.
         */
        public static void close(CallEvent event) {
            synchronized (LOCK) {
                CallData data = sCalls.get(event);
                if (data == null || data.conferenceId == null) return;
                end(event, Call.State.Terminated, 0);
                List<CallEvent> calls = sConferences.get(data.conferenceId);
                calls.remove(event);
                if (calls.isEmpty()) sConferences.remove(data.conferenceId);
                data.conferenceId = null;
                fire(Listeners.OnCallRepositoryChanged.class, Listeners.OnCallRepositoryChanged::onCallRepositoryChanged);
            }
        }

        public static void setHeld(CallEvent event, boolean held) {
            synchronized (LOCK) {
                hold(event, held);
            }
        }

        public static Call.HoldStates isHeld(CallEvent event) {
            synchronized (LOCK) {
                CallData data = data(event);
                return new Call.HoldStates(data.local, data.remote);
            }
        }

        public static Call.State getState(CallEvent event) {
            synchronized (LOCK) {
                return data(event).state;
            }
        }

        /** Media runs nowhere here: no jitter, no loss; the round trip is unknown until established. */
        public static Call.Statistics getStatistics(CallEvent event) {
            synchronized (LOCK) {
                return new Call.Statistics(0, 0, data(event).state == Call.State.Established ? 0 : -1);
            }
        }

        /** The network the device is on (e.g. WIFI, MOBILE), as the media would use it. */
        public static Call.NetworkStatus getNetworkStatus(CallEvent event) {
            // The event is not consulted, so every call reports the device's active network type,
            // or "none" when there is no connectivity manager or no active network.
            ConnectivityManager cm = AndroidUtil.getSystemService(ConnectivityManager.class);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return new Call.NetworkStatus(info == null ? "none" : info.getTypeName());
        }

        public static final class Conferences {
            private Conferences() {
            }

            public static String[] list() {
                synchronized (LOCK) {
                    return sConferences.keySet().toArray(new String[0]);
                }
            }

            public static CallEvent[] getCalls(String conferenceId) {
                synchronized (LOCK) {
                    List<CallEvent> calls = sConferences.get(conferenceId);
                    return calls == null ? new CallEvent[0] : calls.toArray(new CallEvent[0]);
                }
            }

            /**
             * Blind transfer: the far end of call is sent to the target of the (unposted) event;
             * call ends once the far end accepted. The result comes through OnTransferResult.
             */
            public static void transfer(CallEvent call, CallEvent target) {
                synchronized (LOCK) {
                    boolean ok = data(call).state == Call.State.Established && target.getRemoteUser() != null;
                    if (ok) {
                        data(call).referTo = transportUri(target.getRemoteUser().getTransportUri(), account(data(call).accountId));
                        traffic("REFER " + call + " Refer-To: " + data(call).referTo);
                        // The far party never answers the REFER here: the outcome rests only on
                        // the local checks, and the call ends at once instead of waiting for the
                        // far side to report how the transfer went.
                        end(call, Call.State.Terminated, 0);
                    }
                    fire(Listeners.OnTransferResult.class, l -> l.onTransferResult(call, ok));
                }
            }

            /** Attended transfer: the far ends of both established calls are joined; both calls end. */
            public static void attendedTransfer(CallEvent call, CallEvent target) {
                synchronized (LOCK) {
                    boolean ok = call != target && data(call).state == Call.State.Established
                            && data(target).state == Call.State.Established;
                    if (ok) {
                        data(call).referTo = transportUri(target.getRemoteUser().getTransportUri(), account(data(call).accountId));
                        traffic("REFER " + call + " Refer-To: " + data(call).referTo + " (Replaces)");
                        end(call, Call.State.Terminated, 0);
                        end(target, Call.State.Terminated, 0);
                    }
                    fire(Listeners.OnTransferResult.class, l -> l.onTransferResult(call, ok));
                }
            }

            /** Joins call into the conference of target; the calls there are taken off hold. */
            public static void move(CallEvent call, CallEvent target) {
                synchronized (LOCK) {
                    CallData data = sCalls.get(target);
                    if (data != null && isLive(call)) moveTo(call, data.conferenceId);
                }
            }

            public static void move(CallEvent call, String conferenceId) {
                synchronized (LOCK) {
                    if (isLive(call)) moveTo(call, conferenceId);
                }
            }

            /**
             * Takes call out of its conference into one of its own. Made active, it is taken off
             * hold and the calls it left are held; else it is held itself.
             */
            public static void split(CallEvent call, boolean makeActive) {
                synchronized (LOCK) {
                    CallData data = sCalls.get(call);
                    if (data == null || !isLive(call) || sConferences.get(data.conferenceId).size() < 2) return;
                    List<CallEvent> left = sConferences.get(data.conferenceId);
                    left.remove(call);
                    data.conferenceId = "conference-" + sNextConferenceId++;
                    sConferences.put(data.conferenceId, new ArrayList<>(List.of(call)));
                    for (CallEvent other : left) hold(other, makeActive);
                    hold(call, !makeActive);
                    fire(Listeners.OnCallRepositoryChanged.class, Listeners.OnCallRepositoryChanged::onCallRepositoryChanged);
                }
            }
        }
    }

    // ---- audio --------------------------------------------------------------------------------

    public static final class Audio {
        private static boolean sMuted;
        private static AudioRouteManagerApiBase sRoutes;

        private Audio() {
        }

        private static AudioManager audioManager() {
            return AndroidUtil.getSystemService(AudioManager.class);
        }

        /** The voice unit's route manager (speakerphone, Bluetooth SCO); it reports changes to the observer. */
        private static synchronized AudioRouteManagerApiBase routes() {
            if (sRoutes == null) {
                sRoutes = new AudioRouteManagerApi21Impl(audioManager(), new AudioRouteManagerApiBase.ApiListener() {
                    @Override
                    public void onAudioRouteChanged(AudioRoute route) {
                        LOG.info("Audio route: %s", route);
                        fire(Listeners.OnAudioRouteChanged.class, l -> l.onAudioRouteChanged(route));
                    }

                    @Override
                    public void onAvailableRoutesChanged(Set<AudioRoute> routes) {
                        fire(Listeners.OnAudioAvailableRoutesChanged.class, l -> l.onAudioAvailableRoutesChanged(routes));
                    }
                });
                sRoutes.registerListeners();
            }
            return sRoutes;
        }

        /**
         * Receiver and speaker; Bluetooth SCO while a headset is connected. Before the SDK has a
         * context (Instance.loadLibrary) there is only the receiver.
         */
        public static Set<AudioRoute> getAvailableCallAudioRoutes() {
            return audioManager() == null ? Collections.singleton(AudioRoute.Receiver) : routes().getRouteSetFromEnumerator();
        }

        public static AudioRoute getCallAudioRoute() {
            return audioManager() == null ? AudioRoute.Receiver : routes().getRoute();
        }

        /** What the audio hardware is switched to now. */
        @Nullable
        public static AudioRoute getCurrentHardwareAudioRoute() {
            return audioManager() == null ? null : routes().getRoute();
        }

        public static void setCallAudioRoute(AudioRoute route) {
            if (audioManager() != null) routes().setRoute(route, false);
        }

        static synchronized void reset() {
            if (sRoutes != null) sRoutes.unregisterListeners();
            sRoutes = null;
            sMuted = false;
        }

        public static boolean isMuted() {
            return sMuted;
        }

        public static void setMuted(boolean muted) {
            sMuted = muted;
            AudioManager am = audioManager();
            if (am != null) am.setMicrophoneMute(muted);
            LOG.info("Microphone %s", muted ? "muted" : "unmuted");
        }

        /** Starts sending a DTMF digit (RFC 4733) on every established, unheld call. */
        public static void dtmfOn(char digit) {
            synchronized (LOCK) {
                for (Map.Entry<CallEvent, CallData> e : sCalls.entrySet())
                    if (e.getValue().state == Call.State.Established && e.getValue().local == Call.HoldState.None) {
                        e.getValue().dtmf.append(digit);
                        traffic("RTP telephone-event " + digit + " " + e.getKey());
                    }
            }
        }

        /**
         * Only logs: no tone is stopped, since dtmfOn merely records digits for FarEnd.dtmf.
         */
        public static void dtmfOff() {
            traffic("RTP telephone-event end");
        }
    }

    // ---- notifications, push ------------------------------------------------------------------

    public static final class Notifications {
        public static final int NOTIFICATION_ID = 0x50f7;

        private Notifications() {
        }

        /** The engine's ongoing notification: shown while the engine has live calls. */
        public static void update(Notification notification) {
            synchronized (LOCK) {
                sNotification = notification;
                if (!sCalls.keySet().stream().anyMatch(Instance::isLive)) return;
                NotificationManager nm = AndroidUtil.getSystemService(NotificationManager.class);
                if (nm != null) nm.notify(NOTIFICATION_ID, notification);
            }
        }

        public static final class Push {
            private Push() {
            }

            /** The push token the engine hands to the SIP server with each registration. */
            public static void setRegistrationId(String registrationId) {
                synchronized (LOCK) {
                    if (registrationId != null && !registrationId.equals(sPushRegistrationId))
                        for (Map.Entry<String, RegistrationState> e : sRegStates.entrySet())
                            if (e.getValue() == RegistrationState.Registered) sStale.add(e.getKey());
                    sPushRegistrationId = registrationId;
                    LOG.info("Push registration id set (%d chars)", registrationId == null ? 0 : registrationId.length());
                }
            }

            /**
             * Handles a push message (&lt;pushMessage&gt; with one child per data key). A message with
             * "caller" (caller number or SIP URI; optional "display_name", "call_id", "account") is an
             * incoming call: it starts ringing. One with "type" = "cancel" and the "call_id" of a
             * ringing call ends that call as missed (the caller gave up). True when handled.
             */
            public static boolean handle(Xml message, boolean fromBackground) {
                synchronized (LOCK) {
                    if (!sRunning) return false;
                    String callId = message.getChildValue("call_id");
                    if ("cancel".equals(message.getChildValue("type"))) {
                        for (CallEvent event : sCalls.keySet())
                            if (callId != null && callId.equals(pushCallId(event)) && Calls.isUnanswered(event)) {
                                end(event, Call.State.IncomingMissed, CallEvent.RESULT_MISSED);
                                return true;
                            }
                        return false;
                    }
                    String from = message.getChildValue("caller");
                    if (isEmpty(from)) return false;
                    if (callId != null)
                        for (CallEvent event : sCalls.keySet())
                            if (callId.equals(pushCallId(event))) return true; // already ringing
                    String accountId = message.getChildValue("account");
                    if (account(accountId) == null) accountId = Registration.getDefaultAccountId();
                    if (accountId == null) return false;
                    RemoteUser remote = new RemoteUser(transportUri(from, account(accountId)), from,
                            message.getChildValue("display_name"));
                    CallEvent event = new CallEvent(remote);
                    event.setDirection(CallEvent.DIRECTION_IN);
                    if (callId != null) event.getTransients().put("push_call_id", callId);
                    traffic("INVITE from " + remote.getTransportUri() + (fromBackground ? " (woken by push)" : ""));
                    addCall(event, accountId, Call.State.IncomingRinging);
                    ring(event);
                    later(data(event), NO_ANSWER_AFTER_MS, () -> {
                        if (Calls.isUnanswered(event)) end(event, Call.State.IncomingMissed, CallEvent.RESULT_MISSED);
                    });
                    return true;
                }
            }

            @Nullable
            private static String pushCallId(CallEvent event) {
                Json id = event.getTransients().get("push_call_id");
                return id == null ? null : id.asString();
            }

            /** Rings with what the observer chooses (a Uri or an asset file), else the default ringtone. */
            private static void ring(CallEvent event) {
                Listeners observer = sObserver;
                Object chosen = observer == null ? null : observer.getRingtone(event);
                Context context = AndroidUtil.getContext();
                LOG.info("Ringing %s with %s", event, chosen);
                if (chosen instanceof AssetFileDescriptor) {
                    MediaPlayer player = new MediaPlayer();
                    // the player holds its own copy of the descriptor: the asset's is closed once handed on
                    try (AssetFileDescriptor file = (AssetFileDescriptor) chosen) {
                        player.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                        player.setLooping(true);
                        player.prepare();
                        player.start();
                        data(event).stopRinging = player::release;
                        return;
                    } catch (Exception e) {
                        player.release();
                        LOG.warning("Cannot play ringtone %s: %s", chosen, e);
                    }
                }
                Uri uri = chosen instanceof Uri ? (Uri) chosen
                        : RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE);
                Ringtone ringtone = uri == null ? null : RingtoneManager.getRingtone(context, uri);
                if (ringtone != null) {
                    ringtone.play();
                    data(event).stopRinging = ringtone::stop;
                }
            }
        }
    }

    public static final class State {
        private State() {
        }

        /** Brings the engine back after the app was restarted: every enabled account registers. */
        public static void respawn() {
            Registration.updateAll();
        }
    }

    public static final class System {
        private System() {
        }

        public static CodecInfo[] getAudioCodecs() {
            return CODECS.clone();
        }
    }

    public static final class Log {
        private Log() {
        }

        /** The engine's log so far. */
        public static String get() {
            return cz.dorvezo.ali.Log.text();
        }
    }
}
