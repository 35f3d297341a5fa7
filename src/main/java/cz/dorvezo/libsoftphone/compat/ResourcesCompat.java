/*
 * Exposes locale and configuration access through one shared instance, chosen by API level when
 * sInstance is first read: Api24 on API 24 (N) and later, Api1 below that. Api1 sees only the
 * single primary locale and changes it in place on the context's own Resources, then returns that
 * same context. Api24 reads the full ordered LocaleList and builds a new configuration context
 * from a copy, leaving the original context untouched.
 */
package cz.dorvezo.libsoftphone.compat;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import cz.dorvezo.commons.ref.Lazy;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public interface ResourcesCompat
{
	Lazy<ResourcesCompat> sInstance = Lazy.of(() -> {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			return new Api24();
		} else {
			return new Api1();
		}
	});

	static ResourcesCompat getInstance() {
		return sInstance.get();
	}

	List<Locale> getCurrentLocales(Resources resources);

	Context changeLocale(Context context, List<Locale> locales);

	Configuration getConfiguration(Resources resources);

	class Api1 implements ResourcesCompat
	{
		@Override
		public List<Locale> getCurrentLocales(Resources resources) {
			List<Locale> result = new ArrayList<>();
			// The result always holds exactly one element, the legacy single locale.
			result.add(getConfiguration(resources).locale);
			return result;
		}

		@Override
		public Configuration getConfiguration(Resources resources) {
			return resources.getConfiguration();
		}

		public Context changeLocale(Context context, List<Locale> locales) {
			Objects.requireNonNull(context, "context is null");
			Objects.requireNonNull(locales, "locales is null");
			if (locales.isEmpty()) {
				throw new IllegalArgumentException("locales are empty");
			}
			Resources res = context.getResources();
			Configuration conf = res.getConfiguration();
			// Only the first locale is applied, so for [cs, en] the en entry is dropped.
			conf.locale = locales.get(0);
			// This mutates the shared Resources in place, so every holder of these Resources sees
			// the new locale.
			res.updateConfiguration(conf, res.getDisplayMetrics());
			return context;
		}
	}

	class Api24 extends Api1 implements ResourcesCompat
	{
		public List<Locale> getCurrentLocales(Resources resources) {
			LocaleList localeList = getConfiguration(resources).getLocales();
			List<Locale> result = new ArrayList<>();
			// Copies entries in priority order, so the primary locale stays at index zero.
			for (int i = 0; i < localeList.size(); i++) {
				result.add(localeList.get(i));
			}
			return result;
		}

		@Override
		public Context changeLocale(Context context, List<Locale> locales) {
			Objects.requireNonNull(context, "context is null");
			Objects.requireNonNull(locales, "locales is null");
			if (locales.isEmpty()) {
				throw new IllegalArgumentException("locales are empty");
			}
			// Copying the configuration keeps the context's existing Resources unchanged.
			Configuration configuration = new Configuration(getConfiguration(context.getResources()));
			configuration.setLocales(new LocaleList(locales.toArray(new Locale[0])));
			// layout direction follows the primary locale
			configuration.setLayoutDirection(locales.get(0));
			// Callers must use the returned context, because the input context keeps its old
			// locales; for [cs, en], cs becomes primary and sets the layout direction.
			return context.createConfigurationContext(configuration);
		}
	}
}
