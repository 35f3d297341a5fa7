// Stand-in for the native softphone SDK (its process keeper: services kept in the foreground):
// component name helpers.
package cz.dorvezo.libsoftphone.internal.process;

import android.content.ComponentName;

import androidx.annotation.Nullable;

final class ComponentNameUtil {
    private ComponentNameUtil() {
    }

    static String getSimpleName(@Nullable ComponentName name) {
        if (name == null) return "null";
        String cls = name.getClassName();
        return cls.substring(cls.lastIndexOf('.') + 1);
    }
}
