// Stand-in for the native softphone SDK (its Java commons): thread helpers.
package cz.dorvezo.commons.util;

import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.List;

public final class ThreadUtil {
    private ThreadUtil() {
    }

    /** The caller's stack, less skip frames above the caller. */
    public static List<StackTraceElement> getCurrentStackTrace(int skip) {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        int from = Math.min(trace.length, 2 + skip);
        return Arrays.asList(trace).subList(from, trace.length);
    }

    /** A handler of this thread's looper, else of the main one. */
    public static Handler getCurrentHandler() {
        Looper looper = Looper.myLooper();
        return new Handler(looper != null ? looper : Looper.getMainLooper());
    }
}
