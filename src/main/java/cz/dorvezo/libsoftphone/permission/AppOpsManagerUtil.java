/*
 * Wraps AppOpsManager calls that check, note, start and finish an app operation for this process's
 * uid and package, choosing the newer platform overloads on Q or R and later and the older ones
 * before. Every integer mode the platform returns is mapped to the OpMode enum. The Context-only
 * overloads look up the AppOpsManager system service and then delegate to the overloads that take
 * an explicit manager.
 */
package cz.dorvezo.libsoftphone.permission;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import androidx.core.content.ContextCompat;

import cz.dorvezo.ali.APIUtil;

import java.util.Objects;

public final class AppOpsManagerUtil {
    private AppOpsManagerUtil() {
    }

    public enum OpMode {
        Allowed(AppOpsManager.MODE_ALLOWED),
        Ignored(AppOpsManager.MODE_IGNORED),
        Errored(AppOpsManager.MODE_ERRORED),
        Default(AppOpsManager.MODE_DEFAULT),
        Foreground((int) APIUtil.ifAPIOrElse(Build.VERSION_CODES.Q, () -> AppOpsManager.MODE_FOREGROUND, AppOpsManager.MODE_FOREGROUND)),
        /**
         * Integer.MIN_VALUE is a sentinel that no AppOpsManager mode constant matches, so it is
         * reached only as the fallback below.
         */
        Unknown(Integer.MIN_VALUE);

        private final int mValue;

        OpMode(int mode) {
            mValue = mode;
        }

        public int toAppOpsManagerConstant() {
            return mValue;
        }

        /**
         * Scans the values in declaration order and returns the first match; an unrecognized mode
         * yields Unknown instead of throwing, e.g. MODE_IGNORED maps to Ignored.
         */
        public static OpMode fromAppOpsManagerConstant(int mode) {
            for (OpMode opmode : OpMode.values()) {
                if (opmode.mValue == mode) return opmode;
            }

            return OpMode.Unknown;
        }
    }

    public static OpMode checkOpNoThrow(Context context, AppOpsManager appOpsManager, String opStr) {
        // From Q onward, unsafeCheckOpNoThrow replaces the deprecated checkOpNoThrow; both check
        // without recording an access.
        int mode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? appOpsManager.unsafeCheckOpNoThrow(opStr, Process.myUid(), context.getPackageName())
                : appOpsManager.checkOpNoThrow(opStr, Process.myUid(), context.getPackageName());
        return OpMode.fromAppOpsManagerConstant(mode);
    }

    public static OpMode noteOpNoThrow(Context context, AppOpsManager appOpsManager, String opStr, String message) {
        // On R and later, the context's attribution tag and the message are passed so the noted
        // access is attributed; older overloads drop the message.
        int mode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                ? appOpsManager.noteOpNoThrow(opStr, Process.myUid(), context.getPackageName(), context.getAttributionTag(), message)
                : appOpsManager.noteOpNoThrow(opStr, Process.myUid(), context.getPackageName());
        return OpMode.fromAppOpsManagerConstant(mode);
    }

    public static OpMode startOpNoThrow(Context context, AppOpsManager appOpsManager, String opStr, String message) {
        int mode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                ? appOpsManager.startOpNoThrow(opStr, Process.myUid(), context.getPackageName(), context.getAttributionTag(), message)
                : appOpsManager.startOpNoThrow(opStr, Process.myUid(), context.getPackageName());
        return OpMode.fromAppOpsManagerConstant(mode);
    }

    /**
     * Uses the same uid, package and, on R and later, attribution tag as startOpNoThrow, so the
     * finish matches an op started through this class with the same op string.
     */
    public static void finishOp(Context context, AppOpsManager appOpsManager, String opStr) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            appOpsManager.finishOp(opStr, Process.myUid(), context.getPackageName(), context.getAttributionTag());
        } else {
            appOpsManager.finishOp(opStr, Process.myUid(), context.getPackageName());
        }
    }

    public static OpMode checkOpNoThrow(Context context, String opStr) {
        // requireNonNull turns an unavailable service into an immediate NullPointerException
        // instead of a later failure.
        AppOpsManager appOpsManager = Objects.requireNonNull(ContextCompat.getSystemService(context, AppOpsManager.class));
        return checkOpNoThrow(context, appOpsManager, opStr);
    }

    public static OpMode noteOpNoThrow(Context context, String opStr, String message) {
        AppOpsManager appOpsManager = Objects.requireNonNull(ContextCompat.getSystemService(context, AppOpsManager.class));
        return noteOpNoThrow(context, appOpsManager, opStr, message);
    }

    public static OpMode startOpNoThrow(Context context, String opStr, String message) {
        AppOpsManager appOpsManager = Objects.requireNonNull(ContextCompat.getSystemService(context, AppOpsManager.class));
        return startOpNoThrow(context, appOpsManager, opStr, message);
    }

    public static void finishOp(Context context, String opStr) {
        AppOpsManager appOpsManager = Objects.requireNonNull(ContextCompat.getSystemService(context, AppOpsManager.class));
        finishOp(context, appOpsManager, opStr);
    }
}
