/*
 * Chooses a display language among English, French and Dutch and applies it to a Context. apply
 * resolves an app language code against the system locale; an empty code means follow the system.
 * On API 24+ it returns a new configuration context, while on older versions it changes the given
 * context's resources in place and returns that same context. Both paths also set the JVM default
 * Locale. getAutoLang and getLocale read the locale from Resources.getSystem(), so they report the
 * device setting whatever language apply has set.
 */
package be.nordeno.cloudcall.util

import android.annotation.TargetApi
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import androidx.core.os.ConfigurationCompat
import be.nordeno.cloudcall.R
import java.util.Locale

/**
 * Locale util for handling language selector.
 */
@Suppress("DEPRECATION")
class LocaleUtil {

    companion object {

        /**
         * This list is read only by getLocaleFromString, to check the system language when it gets
         * an empty code.
         */
        private val LANGUAGES = listOf("en", "fr", "nl")

        const val LANG_EN = "en"
        const val LANG_FR = "fr"
        const val LANG_NL = "nl"

        /**
         * Turns a code into a Locale. An empty code takes the system language if it is in
         * LANGUAGES and English otherwise, so a German system gives en. A non-empty code is passed
         * through unchecked, so "de" yields a German Locale.
         */
        private fun getLocaleFromString(lang: String): Locale {
            // If the system locale list yields no entry, nl is used, and it passes the LANGUAGES
            // check.
            val locale = ConfigurationCompat.getLocales(Resources.getSystem().configuration).get(0)?.language ?: LANG_NL

            val processed = if (lang.isEmpty()) {
                if (LANGUAGES.contains(locale)) locale else LANG_EN
            } else lang

            return Locale(processed)
        }

        /**
         * Applies a new locale to the given context.
         *
         * @param context The context to be localized.
         * @param localeCode The locale code to set (e.g., "en", "fr", "nl").
         * @return The updated context with the new locale applied.
         */
        fun apply(context: Context, localeCode: String): Context {
            val systemLocale = getDefaultSystemLocale()
            return apply(context, localeCode, systemLocale)
        }

        private fun apply(context: Context, appLocaleCode: String, systemLocale: Locale): Context {
            // fr and nl pass straight through. An empty code maps the system language to nl or fr,
            // and to en for anything else. Any other non-empty code, such as en or de, is used as
            // given. Example: an empty code on an fr_BE system gives fr.
            val displayLocaleCode = if (appLocaleCode == LANG_FR || appLocaleCode == LANG_NL) {
                appLocaleCode
            } else {
                if (appLocaleCode.isEmpty()) {
                    // 'Auto' case
                    when (systemLocale.language) {
                        "nl" -> systemLocale.language
                        "fr" -> systemLocale.language
                        else -> "en"
                    }
                } else appLocaleCode
            }

            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                applyApi24(context, displayLocaleCode)
            } else {
                applyApi23(context, displayLocaleCode)
            }
        }

        @SuppressWarnings("deprecation")
        private fun applyApi23(context: Context, localeCode: String): Context {
            val locale = getLocaleFromString(localeCode)
            val resources = context.resources
            val configuration = resources.configuration
            // Setting the process default as well makes later Locale.getDefault() users, such as
            // formatters, follow the app language.
            Locale.setDefault(locale)
            configuration.locale = locale
            // Pushes the changed configuration into these Resources, so later string lookups on
            // this same context use the new language.
            resources.updateConfiguration(configuration, resources.displayMetrics)

            return context
        }

        @TargetApi(Build.VERSION_CODES.N)
        private fun applyApi24(context: Context, localeCode: String): Context {
            val locale = getLocaleFromString(localeCode)
            val configuration = context.resources.configuration
            configuration.setLocale(locale)
            Locale.setDefault(locale)
            // Layout direction follows the locale; for en, fr and nl it stays left-to-right.
            configuration.setLayoutDirection(locale)
            // Callers must use the returned Context; string lookups through it resolve in the new
            // locale.
            return context.createConfigurationContext(configuration)
        }

        /**
         * Retrieves the auto language based on the system locale.
         *
         * @param context The Android context used for accessing resources and locale information.
         * @return The auto language: Dutch, English or French.
         */
        fun getAutoLang(context: Context): String {
            val resources = context.resources
            // current keeps a copy of the configuration as it was, and it is restored at the end,
            // so the language change here is only temporary.
            val current = Configuration()
            val localized = Configuration()
            current.updateFrom(resources.configuration)
            localized.updateFrom(resources.configuration)

            val localeCode = getDefaultSystemLocale()
            localized.setLocale(localeCode)
            // Switches this context's resources to the system locale for now, so the labels below
            // come out in the device language rather than the app language.
            resources.updateConfiguration(localized, null)
            val engLang = context.getString(R.string.settings_dutch)

            // Keyed on the locale's language code. Any other language yields the English label.
            val autoLang = when (localeCode.language.lowercase()) {
                "nl" -> context.getString(R.string.general_auto, context.getString(R.string.settings_dutch))
                "fr" -> context.getString(R.string.general_auto, context.getString(R.string.settings_french))
                else -> context.getString(R.string.general_auto, context.getString(R.string.settings_english))
            }

            // Restores the saved configuration so the language set by apply is back for later
            // lookups.
            resources.updateConfiguration(current, null)
            return autoLang
        }

        /**
         * Retrieves the current locale code.
         *
         * @return The locale code (e.g., "en", "fr", "nl").
         */
        fun getLocale(): String {
            val locale = getDefaultSystemLocale()
            // Maps the device language to a supported code, so de_DE gives en and nl_BE gives nl.
            return when (locale.language) {
                LANG_FR,
                LANG_NL -> locale.language
                else -> LANG_EN
            }
        }

        private fun getDefaultSystemLocale(): Locale {
            val configuration = Resources.getSystem().configuration
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Index 0 is the user's first preferred language. Resources.getSystem() ignores
                // the app's own configuration changes.
                configuration.locales.get(0)
            } else {
                Resources.getSystem().configuration.locale
            }
        }

        private fun getDefaultDisplayLocale(): Locale {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Locale.getDefault(Locale.Category.DISPLAY)
            } else {
                Locale.getDefault()
            }
        }
    }
}
