// Stand-in for the native softphone SDK: Android API level checks.
package cz.dorvezo.ali;

import android.os.Build;

import java.util.function.Supplier;

public final class APIUtil {
    private APIUtil() {
    }

    /** The supplier's value on that API level or newer, else the fallback. */
    public static <T> T ifAPIOrElse(int apiLevel, Supplier<T> supplier, T fallback) {
        return Build.VERSION.SDK_INT >= apiLevel ? supplier.get() : fallback;
    }
}
