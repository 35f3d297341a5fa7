package cz.dorvezo.commons.debug;

import android.os.Handler;
import android.util.Log;

import cz.dorvezo.commons.util.StringUtil;
import cz.dorvezo.commons.util.ThreadUtil;

import java.time.Duration;
import java.time.Instant;
import java.util.Collections;
import java.util.Objects;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * Traces the execution by logging when the code enters and when it leaves, together with the call
 * depth. Additionally, TraceLog can log the result of the traced function
 */
public class TraceLog {
	/**
	 * Longest tag that is passed to the logger; longer tags are cut to this length
	 */
	private static final int MAX_TAG_LENGTH = 23;

	private final Consumer<String> mLogger;

	/**
	 * Length of the tag. Messages of shorter tags are indented by the difference to {@link #MAX_TAG_LENGTH}
	 */
	private final int mTagLength;

	/**
	 * Start timestamps of custom timers, keyed by the tracked object.
	 * To avoid leaks, the object must be removed on end, so it is key that {@link #timeEnd(Object)} is used correctly
	 */
	private static final Map<Object, Instant> TIME_MAP = Collections.synchronizedMap(new HashMap<>());

	/**
	 * The call depth, stored by thread id
	 */
	private static final Map<Integer, Integer> THREAD_DEPTH = Collections.synchronizedMap(new HashMap<>());

	public static final TraceLog TRACER = of(TraceLog.class);

	/**
	 * Create a trace for the given class. Calling this creates a new trace log. For readability, you are encouraged
	 * to create only one version of this object and call its methods repeatedly.
	 *
	 * @return new trace log
	 */
	public static TraceLog of(final Class<?> cls) {
		Objects.requireNonNull(cls, "cls is null");

		return new TraceLog(cls, (tag, message) -> Log.i(tag, message));
	}

	/**
	 * Create a trace with custom logging method (for example for testing). Calling this creates a new trace log. For
	 * readability, you are encouraged to create only one version of this object and call its methods repeatedly.
	 *
	 * @param cls    cls used to deduce the tag
	 * @param logger logger to log the tag and the trace message
	 * @return the new trace log
	 */
	public static TraceLog of(final Class<?> cls, final BiConsumer<String, String> logger) {
		Objects.requireNonNull(cls, "cls is null");
		Objects.requireNonNull(logger, "logger is null");

		return new TraceLog(cls, logger);
	}

	private TraceLog(final Class<?> cls, final BiConsumer<String, String> logger) {
		final String fullTag = "TRACE-" + cls.getSimpleName();
		// The tag is "TRACE-" plus the simple class name, cut to 23 characters. For example, a
		// 20-character class name gives 26 characters, which are cut to 23. Simple names longer
		// than 17 characters are therefore truncated.
		final String tag = fullTag.substring(0, Math.min(fullTag.length(), MAX_TAG_LENGTH));
		mTagLength = tag.length();
		// The tag is bound once here, so every message from this instance goes to the logger under
		// the same tag.
		mLogger = m -> logger.accept(tag, m);
	}

	/**
	 * Post code to the handler; the code is traced when it runs.
	 * The contract is the same as {@link Handler#post(Runnable)}
	 *
	 * @param h handler to post to
	 * @param r code to run, as it would go directly to the {@link Handler#post(Runnable)}
	 */
	public void post(final Handler h, final Runnable r) {
		Objects.requireNonNull(h, "handler is null");
		// The trace runs when the handler executes the lambda, so the depth is counted on the
		// handler's thread. A null r is only rejected at that point, inside trace.
		h.post(() -> trace(r));
	}

	public void postAtFrontOfQueue(final Handler h, final Runnable r) {
		Objects.requireNonNull(h, "handler is null");
		h.postAtFrontOfQueue(() -> trace(r));
	}

	public void postDelayed(final Handler h, final Runnable r, final Long delayMs) {
		Objects.requireNonNull(h, "handler is null");
		// delayMs is unboxed when passed to the handler, so a null delay throws here.
		h.postDelayed(() -> trace(r), delayMs);
	}

	public void postDelayed(final Handler h, final Runnable r, final Object token, final Long delayMs) {
		Objects.requireNonNull(h, "handler is null");
		h.postDelayed(() -> trace(r), token, delayMs);
	}

	public void postAtTime(final Handler h, final Runnable r, final Long uptimeMillis) {
		Objects.requireNonNull(h, "handler is null");
		h.postAtTime(() -> trace(r), uptimeMillis);
	}

	public void postAtTime(final Handler h, final Runnable r, final Object token, final Long uptimeMillis) {
		Objects.requireNonNull(h, "handler is null");
		h.postAtTime(() -> trace(r), token, uptimeMillis);
	}

	/**
	 * Log the code being passed, together with arguments to trace. The code will be traced according to the current
	 * trace depth. Increases depth before running the code and decreases it at its end or if exception occurs
	 *
	 * @param thunk the functional interface to run
	 * @param args  values logged along with the start of the trace
	 */
	public void trace(final Runnable thunk, final Object... args) {
		Objects.requireNonNull(thunk, "thunk is null");

		// The lock is held while the thunk runs. Traced calls on one instance from several threads
		// therefore run one at a time. Nested traces on the same thread re-enter the lock.
		synchronized (this) {
			final String name = getParent().toString();
			final int tid = android.os.Process.myTid();
			// The call is one level deeper than the enclosing trace on this thread. logStart
			// stores this depth before the thunk runs.
			final int depth = getCurrentDepth(tid) + 1;

			logStart(name, tid, depth, args);
			try {
				thunk.run();
			} catch (final Throwable e) {
				logException(depth, e);
				throw e;
			} finally {
				logEnd(name, tid, depth);
			}
		}
	}

	/**
	 * Log the code being passed, together with arguments to trace, and log the result. The code will be traced according
	 * to the current trace depth. Increases depth before running the code and decreases it at its end or if exception
	 * occurs. The result is logged after running the code, or null if an exception occurred
	 *
	 * @param thunk the functional interface to run
	 * @param args  values logged along with the start of the trace
	 * @return the return value
	 */
	public <T> T trace(final Supplier<T> thunk, final Object... args) {
		Objects.requireNonNull(thunk, "thunk is null");

		synchronized (this) {
			final String name = getParent().toString();
			final int tid = android.os.Process.myTid();
			final int depth = getCurrentDepth(tid) + 1;

			logStart(name, tid, depth, args);
			// If the thunk throws, result stays null, so the end line logs "null".
			T result = null;
			try {
				result = thunk.get();
			} catch (final Throwable e) {
				logException(depth, e);
				throw e;
			} finally {
				logValueEnd(name, tid, depth, result);
			}
			return result;
		}
	}

	/**
	 * Log a point in the current scope defined by {@link #trace(Runnable, Object...)} or
	 * {@link #trace(Supplier, Object...)}.
	 */
	public void point(final Object message) {
		synchronized (this) {
			// A point uses the current depth without increasing it. Outside any trace the depth is
			// 0.
			final int depth = getCurrentDepth(android.os.Process.myTid());

			if (message == null) {
				// A null message logs the caller's stack frame instead.
				logPoint(getParent().toString(), depth);
			} else {
				logPoint(message.toString(), depth);
			}
		}
	}

	/**
	 * Log the current stack trace, outermost caller first
	 */
	public void freeze() {
		final StringBuilder sb = new StringBuilder();
		sb.append("\n");
		// initialDepth is at root, then increases with offsets of current trace stack
		final List<StackTraceElement> st = ThreadUtil.getCurrentStackTrace(1);
		// The last element is the outermost caller and gets indent depth 0. For example, with 3
		// frames, indices 2, 1, 0 get depths 0, 1, 2 on top of the tag indent.
		final int initialDepth = st.size() - 1;
		for (int i = initialDepth; i >= 0; i--) {
			sb.append(getIndent(initialDepth - i)).append(st.get(i)).append('\n');
		}
		logPoint(sb.toString(), 0);
	}

	/**
	 * Start a custom timer. Split or end later. Timer found by object, then removed from map on end.
	 */
	public void timeStart(final Object object) {
		// Starting again with an equal object overwrites the earlier start time. Keys match by
		// equals and hashCode.
		TIME_MAP.put(object, Instant.now());
	}

	/**
	 * Log what time elapsed since {@link TraceLog#timeStart(Object)}.
	 * As opposed to {@link #timeEnd(Object)}, split does not remove the tracked object
	 */
	public void timeSplit(final Object object) {
		timeSplit(object, getParent().toString());
	}

	/**
	 * Same as {@link #timeSplit(Object)} but adds a label to the log. Split does not remove the tracked object
	 * @param object tracked object
	 * @param label what split is this
	 */
	public void timeSplit(final Object object, final String label) {
		final Instant start = TIME_MAP.get(object);
		// An unknown or already ended timer is ignored without logging.
		if (start == null) {
			return;
		}
		final Duration elapsed = Duration.between(start, Instant.now());
		point(object.toString() +
				" split " + label +
				" took " + elapsed.toString());
	}

	/**
	 * End a custom timer - log how much time elapsed since {@link #timeStart(Object)}.
	 */
	public void timeEnd(final Object object) {
		final Instant start = TIME_MAP.remove(object);
		if (start == null) {
			return;
		}
		final Duration elapsed = Duration.between(start, Instant.now());
		point(object.toString() +
				" took " + elapsed.toString());
	}

	private String getIndent(final int depth) {
		// Shorter tags get extra spaces so messages line up across tags. For example, "TRACE-Foo"
		// has 9 characters, giving 14 spaces, plus 2 at depth 2, for 16 in total.
		final int tagIndent = MAX_TAG_LENGTH - mTagLength;
		return StringUtil.repeat(' ', tagIndent + depth);
	}

	/**
	 * @return the depth on this thread
	 */
	private static int getCurrentDepth(final int tid) {
		// The first lookup on a thread stores 0, so later puts find an existing entry.
		Integer result = THREAD_DEPTH.get(tid);
		if (result == null) {
			result = 0;
			THREAD_DEPTH.put(tid, result);
		}
		return result;
	}

	/**
	 * Do not leak the threads
	 */
	private static void clearDepth(final int tid) {
		Integer result = THREAD_DEPTH.get(tid);
		// The entry is removed only when the thread is back at depth 0, so finished threads do not
		// stay in the map.
		if (Objects.equals(result, 0)) {
			THREAD_DEPTH.remove(tid);
		}
	}

	private void logPoint(
			final String message,
			final int depth) {
		final String spacer = getIndent(depth);
		mLogger.accept(spacer + "  " + message);
	}

	private void logStart(
			final String name,
			final int tid,
			final int depth,
			final Object... args) {
		THREAD_DEPTH.put(tid, depth);
		final String spacer = getIndent(depth);
		mLogger.accept(spacer + "+ " + name);
		if (args == null || args.length == 0) {
			return;
		}
		final StringBuilder sb = new StringBuilder();
		for (final Object arg : args) {
			// Arguments are joined with no separator.
			sb.append(arg);
		}
		mLogger.accept(spacer + " > " + sb);
	}

	private void logException(final int depth, final Throwable e) {
		final String spacer = getIndent(depth);
		mLogger.accept(spacer + " !! " + e);
	}

	private void logEnd(final String method, final int tid, final int depth) {
		final String spacer = getIndent(depth);
		mLogger.accept(spacer + "- " + method);
		// Restores the depth of the enclosing trace before clearDepth checks for 0.
		THREAD_DEPTH.put(tid, depth - 1);
		clearDepth(tid);
	}

	private void logValueEnd(final String method, final int tid, final int depth, final Object result) {
		final String spacer = getIndent(depth);
		mLogger.accept(spacer + " < " + result);
		mLogger.accept(spacer + "- " + method);
		THREAD_DEPTH.put(tid, depth - 1);
		clearDepth(tid);
	}

	/**
	 * Obtains the caller of the method that calls this
	 * @return stack element of level + 1 (skips getParent itself)
	 */
	private StackTraceElement getParent() {
		final int level = 1;
		// This must be called directly from a public method, so the frames skipped land on that
		// method's caller.
		return ThreadUtil.getCurrentStackTrace(1 + level).get(0);
	}
}
