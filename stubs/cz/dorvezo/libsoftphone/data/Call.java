// Stand-in for the native softphone SDK: the types that describe a call (states, hold states,
// media, reject reasons, statistics).
package cz.dorvezo.libsoftphone.data;

public final class Call {
    private Call() {
    }

    public enum State {
        Unknown, Trying, Ringing, Busy, IncomingAnswered, IncomingTrying, IncomingRinging, IncomingIgnored,
        IncomingRejected, IncomingMissed, Established, Error, Unauthorized, Terminated, IncomingForwarded,
        IncomingAnsweredElsewhere, RedirectedToAlternativeService;

        /** A terminal call is over: it only waits to be closed. */
        public boolean isTerminal() {
            switch (this) {
                case Busy: case IncomingRejected: case IncomingMissed: case Error: case Unauthorized:
                case Terminated: case IncomingForwarded: case IncomingAnsweredElsewhere:
                case RedirectedToAlternativeService:
                    return true;
                default:
                    return false;
            }
        }
    }

    public enum HoldState {
        None, Held
    }

    /** Hold on this side (local) and on the far end (remote). */
    public static class HoldStates {
        private final HoldState mLocal;
        private final HoldState mRemote;

        public HoldStates(HoldState local, HoldState remote) {
            mLocal = local;
            mRemote = remote;
        }

        public HoldState getLocal() {
            return mLocal;
        }

        public HoldState getRemote() {
            return mRemote;
        }

        public boolean isLocallyHeld() {
            return mLocal == HoldState.Held;
        }

        public boolean isRemotelyHeld() {
            return mRemote == HoldState.Held;
        }

        public boolean isLocallyAndRemotelyHeld() {
            return isLocallyHeld() && isRemotelyHeld();
        }

        public boolean isLocallyOrRemotelyHeld() {
            return isLocallyHeld() || isRemotelyHeld();
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof HoldStates && ((HoldStates) o).mLocal == mLocal && ((HoldStates) o).mRemote == mRemote;
        }

        @Override
        public int hashCode() {
            return mLocal.hashCode() * 31 + mRemote.hashCode();
        }

        @Override
        public String toString() {
            return "HoldStates{local=" + mLocal + ", remote=" + mRemote + "}";
        }
    }

    /** The media to answer with; this engine has voice only. */
    public static class DesiredMedia {
        private DesiredMedia() {
        }

        public static DesiredMedia voiceOnly() {
            return new DesiredMedia();
        }
    }

    public static class RejectReason {
        public enum Type {
            User, Busy, Error
        }

        private final String mText;
        private final Type mType;

        public RejectReason(String text, Type type) {
            mText = text;
            mType = type;
        }

        public String getText() {
            return mText;
        }

        public Type getType() {
            return mType;
        }
    }

    /** Media statistics of a call; round trip -1 while unknown. Jitter is in microseconds. */
    public static class Statistics {
        public final long meteredNetworkJitter;
        public final int jitterBufferPacketLossPercentage;
        public final int avgRoundTripTimeInMilliseconds;

        public Statistics(long meteredNetworkJitter, int jitterBufferPacketLossPercentage, int avgRoundTripTimeInMilliseconds) {
            this.meteredNetworkJitter = meteredNetworkJitter;
            this.jitterBufferPacketLossPercentage = jitterBufferPacketLossPercentage;
            this.avgRoundTripTimeInMilliseconds = avgRoundTripTimeInMilliseconds;
        }
    }

    /** The network a call's media runs over. */
    public static class NetworkStatus {
        private final String mFriendlyName;

        public NetworkStatus(String friendlyName) {
            mFriendlyName = friendlyName;
        }

        public String getFriendlyName() {
            return mFriendlyName;
        }
    }
}
