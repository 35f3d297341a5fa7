// Stand-in for the native softphone SDK (its Java layer): hands the locales to the engine's
// translations.
package cz.dorvezo.libsoftphone.translations;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class NativeTranslations {
    private static List<Locale> sLocales = new ArrayList<>();

    private NativeTranslations() {
    }

    public static void localesChanged(List<Locale> locales) {
        sLocales = new ArrayList<>(locales);
    }
}
