/*
 * Tracks the active locale list. System locales come from a broadcast-backed LiveData that reloads
 * on `ACTION_LOCALE_CHANGED`, and a locale list set by the app takes over when present. The
 * service observes the combined stream and passes every non-null list to `NativeTranslations`.
 * `getCurrentLocales` exposes only the system stream.
 */
package cz.dorvezo.libsoftphone.support.service;

import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.CallSuper;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import cz.dorvezo.ali.sm.ServiceImpl;
import cz.dorvezo.ali.sm.ServiceResolver;
import cz.dorvezo.commons.livedata.FluentLiveData;
import cz.dorvezo.libsoftphone.compat.ResourcesCompat;
import cz.dorvezo.libsoftphone.support.LiveBroadcastReceiver;
import cz.dorvezo.libsoftphone.support.SDKServices;
import cz.dorvezo.libsoftphone.translations.NativeTranslations;

import java.util.Objects;

import java.util.List;
import java.util.Locale;

public class LocaleServiceImpl extends ServiceImpl<SDKServices.Service> implements LocaleService, Observer<List<Locale>> {

    private final MutableLiveData<List<Locale>> mAppLocale = new MutableLiveData<>();

    private LiveData<List<Locale>> mSystemLocale;

    @Override
    @CallSuper
    public void acquireDependencies(final ServiceResolver<SDKServices.Service> resolver) {
        // The service itself serves as the `Context`. The loader ignores the intent and rereads
        // the resources' locales, so the initial null call yields the locales in effect at that
        // moment.
        mSystemLocale = LiveBroadcastReceiver.withLoader(
                LocaleServiceImpl.this,
                new IntentFilter(Intent.ACTION_LOCALE_CHANGED),
                i -> ResourcesCompat
                        .getInstance()
                        .getCurrentLocales(getResources()));

        // App locale wins; system locale is used while no app locale is set
        FluentLiveData.of(mAppLocale)
                .fill(mSystemLocale, Objects::isNull)
                .get()
                .observe(LocaleServiceImpl.this, LocaleServiceImpl.this);
    }

    @Override
    public void onChanged(List<Locale> locales) {
        // A null list, such as when neither source has a value yet, is not forwarded.
        if (locales == null) return;
        NativeTranslations.localesChanged(locales);
    }

    @Override
    public LiveData<List<Locale>> getCurrentLocales() {
        return mSystemLocale;
    }

    @Override
    public void appLocaleChanged(List<Locale> value) {
        // `setValue` must be called on the main thread; passing null hands control back to the
        // system locales.
        mAppLocale.setValue(value);
    }
}
