// Stand-in for the native softphone SDK: the busy lamp (dialog state) of a watched extension.
package cz.dorvezo.libsoftphone.data;

public class BusyLampField {
    public enum State {
        Unknown, WaitingForFirstStatusUpdate, NotFound, Idle, Ringing, Established, Error
    }

    private final State mState;
    private final String mCallPickupUri;

    public BusyLampField(State state, String callPickupUri) {
        mState = state;
        mCallPickupUri = callPickupUri;
    }

    public State getState() {
        return mState;
    }

    /** The URI that picks up the extension's ringing call; empty while nothing rings there. */
    public String getCallPickupUri() {
        return mCallPickupUri;
    }
}
