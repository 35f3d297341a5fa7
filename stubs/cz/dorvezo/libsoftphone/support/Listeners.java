// Stand-in for the native softphone SDK: the observer the app hands to Instance.setObserver. The
// engine calls the registered listeners of each kind on the main thread.
package cz.dorvezo.libsoftphone.support;

import androidx.annotation.Nullable;

import cz.dorvezo.libsoftphone.data.AudioRoute;
import cz.dorvezo.libsoftphone.data.Call;
import cz.dorvezo.libsoftphone.data.RegistrationState;
import cz.dorvezo.libsoftphone.event.CallEvent;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class Listeners {
    public interface OnCallStateChanged {
        void onCallStateChanged(CallEvent call, Call.State state);
    }

    public interface OnCallHoldStateChanged {
        void onCallHoldStateChanged(CallEvent call, Call.HoldStates holdStates);
    }

    public interface OnCallRepositoryChanged {
        void onCallRepositoryChanged();
    }

    public interface OnRegistrationStateChanged {
        void onRegistrationStateChanged(String accountId, RegistrationState state);
    }

    public interface OnAudioAvailableRoutesChanged {
        void onAudioAvailableRoutesChanged(Set<AudioRoute> routes);
    }

    public interface OnAudioRouteChanged {
        void onAudioRouteChanged(AudioRoute route);
    }

    public interface OnTransferResult {
        void onTransferResult(CallEvent call, boolean success);
    }

    /** A watched extension's dialog (busy lamp) state changed for the account. */
    public interface OnDialogEvent {
        void onDialogEvent(String accountId);
    }

    /** A presence document (PIDF) arrived for a subscribed URI. */
    public interface OnPresenceChanged {
        void onPresenceChanged(String accountId, String uri, String body);
    }

    private final CopyOnWriteArrayList<Object> mListeners = new CopyOnWriteArrayList<>();

    public void register(Object listener) {
        mListeners.addIfAbsent(listener);
    }

    public void unregister(Object listener) {
        mListeners.remove(listener);
    }

    /** What to ring with for an incoming call: a Uri or a file descriptor; null for the default. */
    @Nullable
    public Object getRingtone(CallEvent event) {
        return null;
    }

    /** Calls each registered listener of the kind. */
    public <T> void notify(Class<T> kind, Consumer<T> call) {
        for (Object listener : mListeners)
            if (kind.isInstance(listener)) call.accept(kind.cast(listener));
    }
}
