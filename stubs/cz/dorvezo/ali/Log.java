// Stand-in for the native softphone SDK: the SDK's logger. Lines go to logcat and to the engine's
// in-memory log, which Instance.Log.get() hands out (e.g. for the helpdesk log upload).
package cz.dorvezo.ali;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.IllegalFormatException;
import java.util.Locale;

public class Log {
    private static final int MAX_CHARS = 256 * 1024;
    private static final StringBuilder BUFFER = new StringBuilder();

    private final String mTag;

    public Log(String tag) {
        mTag = tag;
    }

    public Log(Class<?> clazz) {
        this(clazz.getSimpleName());
    }

    /** A logger for a part of this one: its tag is this tag and the class name. */
    public Log scopedFor(Class<?> clazz) {
        return new Log(mTag + "/" + clazz.getSimpleName());
    }

    public void debug(String message, Object... args) {
        write(android.util.Log.DEBUG, "D", message, args);
    }

    public void info(String message, Object... args) {
        write(android.util.Log.INFO, "I", message, args);
    }

    public void warning(String message, Object... args) {
        write(android.util.Log.WARN, "W", message, args);
    }

    public void error(String message, Object... args) {
        write(android.util.Log.ERROR, "E", message, args);
    }

    /** A state the code should never reach. */
    public void bug(String message, Object... args) {
        write(android.util.Log.ERROR, "BUG", message, args);
    }

    private void write(int priority, String level, String message, Object... args) {
        String text = message;
        if (args.length > 0) {
            try {
                text = String.format(Locale.ROOT, message, args);
            } catch (IllegalFormatException e) {
                text = message;
            }
            if (args[args.length - 1] instanceof Throwable)
                text += "\n" + android.util.Log.getStackTraceString((Throwable) args[args.length - 1]);
        }
        android.util.Log.println(priority, mTag, text);
        append(level + " " + mTag + ": " + text);
    }

    /** Adds a line to the engine's log. */
    public static void append(String line) {
        synchronized (BUFFER) {
            BUFFER.append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ROOT).format(new Date()))
                    .append(' ').append(line).append('\n');
            if (BUFFER.length() > MAX_CHARS) BUFFER.delete(0, BUFFER.length() - MAX_CHARS);
        }
    }

    /** The engine's log so far. */
    public static String text() {
        synchronized (BUFFER) {
            return BUFFER.toString();
        }
    }
}
