// Stand-in for the native softphone SDK (its Java commons): a preferences file opened on first use.
package cz.dorvezo.commons.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import cz.dorvezo.commons.ref.Lazy;

import java.util.function.Supplier;

public class SharedPreferencesContainer implements Supplier<SharedPreferences> {
    private final Lazy<SharedPreferences> mPreferences;

    public SharedPreferencesContainer(Supplier<Context> context, Supplier<SharedPreferences> preferences) {
        mPreferences = Lazy.of(preferences);
    }

    @Override
    public SharedPreferences get() {
        return mPreferences.get();
    }
}
