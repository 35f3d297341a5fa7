package cz.dorvezo.ali;

import android.os.Handler;

import cz.dorvezo.commons.util.ThreadUtil;

import java.time.Duration;
import java.time.Instant;
import java.util.Collections;
import java.util.Objects;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * Very primitive indent-aware logcat tracing of runnables and suppliers.
 * <p>
 * Tracing is only active for classes that were enabled via {@link #enable(Class)}
 * or {@link #enabled()}; otherwise the wrapped code just runs.
 */
public class TraceLog {
    /** Enabled classes */
    private static final Set<Class<?>> CLASSES = Collections.synchronizedSet(new LinkedHashSet<>());
    /** Log depth tracking per thread id. */
    private static final Map<Integer, Integer> THREAD_DEPTH = Collections.synchronizedMap(new HashMap<>());
    /** Start times of running timers by key. */
    private static final Map<Object, Instant> TIME_MAP = Collections.synchronizedMap(new HashMap<>());

    /** TraceLog instance for internal debugging. */
    public static final TraceLog TRACER = createNativeLogger(TraceLog.class).enabled();

    private final Class<?> mClass;
    private final int mTagLength;
    private final Consumer<String> mLogger;

    private TraceLog(Class<?> cls, boolean withLog) {
        mClass = cls;
        final String TAG = "TRACE-" + cls.getSimpleName();
        // Android log tags are limited to 23 characters, so "TRACE-" plus a simple name longer
        // than 17 characters is cut, e.g. a 20-character name gives 26 characters, cut to 23.
        final String shortTag = TAG.substring(0, Math.min(TAG.length(), 23));

        // Stored so getIndent can pad shorter tags and keep message columns aligned with the
        // longest possible tag.
        mTagLength = shortTag.length();
        if (withLog) {
            // This path passes the full, untruncated tag to Log; only the native path uses the
            // shortened one.
            final Log mLog = new Log(TAG);
            mLogger = mLog::info;
        } else {
            mLogger = line -> android.util.Log.i(shortTag, line);
        }
    }

    /**
     * The switch is per class, so every TraceLog created for the same class is enabled or disabled
     * together.
     */
    public static void enable(Class<?> cls) {
        CLASSES.add(cls);
    }

    public static void disable(Class<?> cls) {
        CLASSES.remove(cls);
    }

    /**
     * The thunk is wrapped, so the enabled check and tracing happen when the handler runs it, on
     * the handler's thread. A null thunk fails only then.
     */
    public void post(Handler handler, Runnable thunk) {
        Objects.requireNonNull(handler, "handler is null");
        handler.post(() -> trace(thunk));
    }

    public void postAtFrontOfQueue(Handler handler, Runnable thunk) {
        Objects.requireNonNull(handler, "handler is null");
        handler.postAtFrontOfQueue(() -> trace(thunk));
    }

    /**
     * The delay is boxed and unboxed by the handler call, so a null delay throws
     * NullPointerException here.
     */
    public void postDelayed(Handler handler, Runnable thunk, Long delay) {
        Objects.requireNonNull(handler, "handler is null");
        handler.postDelayed(() -> trace(thunk), delay);
    }

    public void postDelayed(Handler handler, Runnable thunk, Object token, Long delay) {
        Objects.requireNonNull(handler, "handler is null");
        handler.postDelayed(() -> trace(thunk), token, delay);
    }

    public void postAtTime(Handler handler, Runnable thunk, Long uptimeMillis) {
        Objects.requireNonNull(handler, "handler is null");
        handler.postAtTime(() -> trace(thunk), uptimeMillis);
    }

    public void postAtTime(Handler handler, Runnable thunk, Object token, Long uptimeMillis) {
        Objects.requireNonNull(handler, "handler is null");
        handler.postAtTime(() -> trace(thunk), token, uptimeMillis);
    }

    /**
     * Log the wrapped code.
     *
     * @param thunk The wrapped code that is to be logged.
     * @param args  Optional message arguments, concatenated into one line. The
     *              arguments are evaluated before the logged code is executed.
     */
    public void trace(Runnable thunk, Object... args) {
        Objects.requireNonNull(thunk, "thunk is null");

        // Checked on every call, so enabling or disabling takes effect immediately for later
        // calls.
        if (!CLASSES.contains(mClass)) {
            thunk.run();
            return;
        }

        // The lock is held while the thunk runs, so traced blocks of one instance on different
        // threads run one at a time. Nesting on the same thread works because Java monitors are
        // reentrant.
        synchronized (this) {
            final String method = ThreadUtil.getCurrentStackTrace(1).get(0).toString();
            final int thread = android.os.Process.myTid();
            // Depth is kept per thread id, so each nested trace on the same thread is indented one
            // step further.
            final int nextDepth = getCurrentDepth(thread) + 1;
            logStart(method, thread, nextDepth, args);

            try {
                thunk.run();
            } catch (Throwable e) {
                // The exception is logged and rethrown unchanged; the finally block still logs the
                // end line and restores the depth.
                logException(nextDepth, e);
                throw e;
            } finally {
                logEnd(method, thread, nextDepth);
            }
        }
    }

    /**
     * Log the wrapped code.
     *
     * @param thunk The wrapped code that is to be logged.
     * @param args  Optional message arguments, concatenated into one line. The
     *              arguments are evaluated before the logged code is executed.
     */
    public <T> T trace(Supplier<T> thunk, Object... args) {
        Objects.requireNonNull(thunk, "thunk is null");

        if (!CLASSES.contains(mClass)) {
            return thunk.get();
        }

        T result = null;
        synchronized (this) {
            final String method = ThreadUtil.getCurrentStackTrace(1).get(0).toString();
            final int thread = android.os.Process.myTid();
            final int nextDepth = getCurrentDepth(thread) + 1;
            logStart(method, thread, nextDepth, args);
            // When the thunk throws, the end line logs null as the value.
            boolean threw = false;

            try {
                result = thunk.get();
            } catch (Throwable e) {
                threw = true;
                logException(nextDepth, e);
                throw e;
            } finally {
                logValueEnd(method, thread, nextDepth, threw ? null : result);
            }
        }

        return result;
    }

    /**
     * Log arbitrary point in execution of traced code.
     *
     * @param arg Value whose string form is logged.
     */
    public void point(Object arg) {
        if (!CLASSES.contains(mClass)) {
            return;
        }

        final int thread;
        final int depth;
        synchronized (this) {
            thread = android.os.Process.myTid();
            depth = getCurrentDepth(thread);
            // Logs at the current depth rather than depth + 1, so a point inside a traced block is
            // aligned under that block's "+" line.
            logPoint(arg.toString(), depth);
        }
    }

    /**
     * Log one-time stack trace.
     *
     * @see #point(Object)
     */
    public void freeze() {
        if (!CLASSES.contains(mClass)) {
            return;
        }

        final StringBuilder marker = new StringBuilder().append('\n');
        final List<StackTraceElement> stackTrace = ThreadUtil.getCurrentStackTrace(1);
        // Walks from the outermost frame inward; each deeper frame is indented one more space. The
        // whole stack is one message at depth 0.
        for (int depth = stackTrace.size() - 1, i = depth; i >= 0; i--) {
            marker.append(getIndent(depth - i)).append(stackTrace.get(i)).append('\n');
        }

        logPoint(marker.toString(), 0);
    }

    /**
     * Start counting time interval with provided key.
     *
     * @see #timeSplit(Object)
     * @see #timeEnd(Object)
     */
    public void timeStart(Object key) {
        if (!CLASSES.contains(mClass)) {
            return;
        }

        // TIME_MAP is shared by all instances and matched by equals, so restarting an existing key
        // overwrites its start time.
        TIME_MAP.put(key, Instant.now());
    }

    /**
     * Set a split point to long timer.
     */
    public void timeSplit(Object key) {
        if (!CLASSES.contains(mClass)) {
            return;
        }

        // The overload checks enabled again; the split message is the string form of the first
        // stack frame.
        timeSplit(key, ThreadUtil.getCurrentStackTrace(1).get(0).toString());
    }

    /**
     * Set a split point to long timer.
     */
    public void timeSplit(Object key, String message) {
        if (!CLASSES.contains(mClass)) {
            return;
        }

        // A split for a key that was never started, or has already ended, logs nothing. Splits
        // leave the timer running, and each split measures from the start, not from the previous
        // split.
        Instant st = TIME_MAP.get(key);
        if (st == null) {
            return;
        }

        Instant end = Instant.now();
        // Duration is printed in ISO-8601 form, e.g. "PT0.25S" for 250 ms.
        TraceLog.this.point(key.toString() + " split " + message + " took " + Duration.between(st, end).toString());
    }

    /**
     * Stop timer. This prints message reporting total timer time.
     */
    public void timeEnd(Object key) {
        if (!CLASSES.contains(mClass)) {
            return;
        }

        // Removing the key means a second timeEnd for the same key logs nothing.
        Instant st = TIME_MAP.remove(key);
        if (st == null) {
            return;
        }

        Instant end = Instant.now();
        TraceLog.this.point(key.toString() + " took " + Duration.between(st, end).toString());
    }

    public TraceLog enabled() {
        enable(mClass);
        return this;
    }

    public TraceLog disabled() {
        disable(mClass);
        return this;
    }

    /**
     * Create tag-aware logger for given class.
     *
     * @throws NullPointerException If {@code cls} is {@code null}.
     */
    public static TraceLog create(Class<?> cls) {
        Objects.requireNonNull(cls, "cls is null");
        return new TraceLog(cls, true);
    }

    // Logs directly through android.util.Log instead of cz.dorvezo.ali.Log.
    public static TraceLog createNativeLogger(Class<?> cls) {
        Objects.requireNonNull(cls, "cls is null");
        return new TraceLog(cls, false);
    }

    private String getIndent(int depth) {
        // For example, a 13-character tag at depth 2 gets 23 - 13 + 2 = 12 spaces.
        return Util.repeat(' ', 23 - mTagLength + depth);
    }

    /**
     * Creates an entry of 0 for a thread seen for the first time.
     */
    private static int getCurrentDepth(int thread) {
        Integer depth = THREAD_DEPTH.get(thread);
        if (depth == null) {
            THREAD_DEPTH.put(thread, depth = 0);
        }

        return depth;
    }

    /**
     * Drops the entry once the thread is back at depth 0, so the map keeps no ids of threads with
     * no open traces.
     */
    private static void clearDepth(int thread) {
        if (Objects.equals(THREAD_DEPTH.get(thread), 0)) {
            THREAD_DEPTH.remove(thread);
        }
    }

    private void logPoint(String message, int depth) {
        final String margin = getIndent(depth);
        mLogger.accept(margin + "  " + message);
    }

    private void logStart(String method, int thread, int depth, Object... args) {
        THREAD_DEPTH.put(thread, depth);
        final String margin = getIndent(depth);
        mLogger.accept(margin + "+ " + method);
        // Arguments are joined with no separator, e.g. ("id=", 5) logs "id=5".
        if (args.length != 0) {
            final StringBuilder sb = new StringBuilder();
            for (Object arg : args) {
                sb.append(arg);
            }

            mLogger.accept(margin + " > " + sb);
        }
    }

    private void logException(int depth, Throwable e) {
        final String margin = getIndent(depth);
        mLogger.accept(margin + " !! " + e);
    }

    private void logEnd(String method, int thread, int depth) {
        final String margin = getIndent(depth);
        mLogger.accept(margin + "- " + method);
        // Restores the depth that was current before the matching logStart.
        THREAD_DEPTH.put(thread, depth - 1);
        clearDepth(thread);
    }

    private void logValueEnd(String method, int thread, int depth, Object value) {
        final String margin = getIndent(depth);
        mLogger.accept(margin + " < " + value);
        mLogger.accept(margin + "- " + method);
        THREAD_DEPTH.put(thread, depth - 1);
        clearDepth(thread);
    }
}
