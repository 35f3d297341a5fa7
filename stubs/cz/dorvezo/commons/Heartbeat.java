// Stand-in for the native softphone SDK (its Java commons): polls on a handler at a fixed period
// while the poll asks for more.
package cz.dorvezo.commons;

import android.os.Handler;

import java.time.Duration;
import java.util.function.Predicate;

public class Heartbeat<T> {
    private final Handler mHandler;
    private final Predicate<T> mBeat;
    private final long mPeriodMs;
    private Runnable mRunning;

    /** beat returns whether to go on. */
    public Heartbeat(Handler handler, Predicate<T> beat, Duration period) {
        mHandler = handler;
        mBeat = beat;
        mPeriodMs = period.toMillis();
    }

    /** Beats with the value now and then every period until a beat says stop. */
    public synchronized void start(T value) {
        stop();
        Runnable running = new Runnable() {
            @Override
            public void run() {
                if (mRunning != this) return;
                if (mBeat.test(value)) mHandler.postDelayed(this, mPeriodMs);
                else mRunning = null;
            }
        };
        mRunning = running;
        mHandler.post(running);
    }

    public synchronized void stop() {
        if (mRunning != null) mHandler.removeCallbacks(mRunning);
        mRunning = null;
    }
}
