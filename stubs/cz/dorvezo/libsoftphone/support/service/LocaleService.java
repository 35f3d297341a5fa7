// Stand-in for the native softphone SDK (its Java layer): the locales the SDK's texts follow.
package cz.dorvezo.libsoftphone.support.service;

import androidx.lifecycle.LiveData;

import cz.dorvezo.libsoftphone.support.SDKServices;

import java.util.List;
import java.util.Locale;

public interface LocaleService extends SDKServices.Service {
    LiveData<List<Locale>> getCurrentLocales();

    void appLocaleChanged(List<Locale> value);
}
