// Stand-in for the native softphone SDK: a call event. Posted (Instance.Events.post) it becomes a
// call of the engine and a row of the engine's event log.
package cz.dorvezo.libsoftphone.event;

import androidx.annotation.Nullable;

import cz.dorvezo.ali.Json;

import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicLong;

public class CallEvent {
    public static final int DIRECTION_IN = 1;
    public static final int DIRECTION_OUT = 2;

    /** Bit flags of how a call ended up. */
    public static final int RESULT_ACCEPTED = 1, RESULT_MISSED = 2, RESULT_REJECTED = 4, RESULT_BUSY = 8,
            RESULT_ANSWERED = 16, RESULT_UNANSWERED = 32, RESULT_CANCELED = 64, RESULT_ERROR = 128,
            RESULT_FORWARDED = 256, RESULT_INITIATED = 512, RESULT_ANSWERED_ELSEWHERE = 1024;

    private static final AtomicLong SERIAL = new AtomicLong();

    /** A point in time. */
    public static class Timestamp {
        private final long mMillis;

        public Timestamp(long millis) {
            mMillis = millis;
        }

        public static Timestamp now() {
            return new Timestamp(System.currentTimeMillis());
        }

        public long toMilliseconds() {
            return mMillis;
        }

        public Date toDate() {
            return new Date(mMillis);
        }
    }

    /** Values the app and the engine attach to an event; they are not stored in the event log. */
    public static class Transients extends HashMap<String, Json> {
        public Json put(String key, String value) {
            return put(key, new Json(value));
        }

        public Json put(String key, int value) {
            return put(key, new Json(value));
        }
    }

    private final long mSerial = SERIAL.incrementAndGet();
    private final Transients mTransients = new Transients();
    private RemoteUser mRemoteUser;
    private int mDirection = DIRECTION_OUT;
    private int mResult;
    private long mEventId;
    private Timestamp mTimestamp = Timestamp.now();
    private Timestamp mTimeEstablished;
    private double mDuration;

    public CallEvent(RemoteUser remoteUser) {
        mRemoteUser = remoteUser;
    }

    public Transients getTransients() {
        return mTransients;
    }

    @Nullable
    public RemoteUser getRemoteUser() {
        return mRemoteUser;
    }

    /** 1 incoming, 2 outgoing. */
    public int getDirection() {
        return mDirection;
    }

    public void setDirection(int direction) {
        mDirection = direction;
    }

    /** One of the RESULT_ flags. */
    public int getResult() {
        return mResult;
    }

    public void setResult(int result) {
        mResult = result;
    }

    /** The id in the event log; 0 until posted. */
    public long getEventId() {
        return mEventId;
    }

    public void setEventId(long eventId) {
        mEventId = eventId;
    }

    public Timestamp getTimestamp() {
        return mTimestamp;
    }

    public void setTimestamp(Timestamp timestamp) {
        mTimestamp = timestamp;
    }

    @Nullable
    public Timestamp getTimeEstablished() {
        return mTimeEstablished;
    }

    public void setTimeEstablished(@Nullable Timestamp timeEstablished) {
        mTimeEstablished = timeEstablished;
    }

    /** Seconds from establishment to the end; 0 for a call that never got through. */
    public double getDuration() {
        return mDuration;
    }

    public void setDuration(double duration) {
        mDuration = duration;
    }

    /** Stable and unique for the life of the process. */
    @Override
    public String toString() {
        return "CallEvent#" + mSerial;
    }
}
