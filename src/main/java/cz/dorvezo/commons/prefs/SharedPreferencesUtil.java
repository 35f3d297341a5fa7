/*
 * Opens app-private SharedPreferences files named after the app package and exposes one key at a
 * time as a SharedPreference binding wrapped in an Eventual. The typed public of overloads each
 * choose a getter and putter pair and pass them to one generic of. That method binds at once, or,
 * on Android N and later while the user is still locked, waits for the unlock broadcast. Each
 * binding reads the current value when it is built, writes through an editor, and pushes updates
 * for its own key until its acceptor is disposed.
 */
package cz.dorvezo.commons.prefs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.os.Build;
import android.os.UserManager;

import androidx.annotation.NonNull;

import cz.dorvezo.commons.ref.Eventual;
import cz.dorvezo.commons.ref.MutableEventual;

import java.util.Objects;

import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BiFunction;
import java.util.function.Supplier;

public final class SharedPreferencesUtil {

    private SharedPreferencesUtil() {
    }

    @NonNull
    public static SharedPreferencesContainer lazyContainer(@NonNull Supplier<Context> context, @NonNull String name) {
        // Nothing is read here: the lambda defers both context.get() and opening the file until
        // the container calls its supplier.
        return new SharedPreferencesContainer(context, () -> container(context.get(), name));
    }

    @NonNull
    public static SharedPreferences container(@NonNull Context context, @NonNull String name) {
        Objects.requireNonNull(context, "context is null");
        Objects.requireNonNull(name, "name is null");
        // The file name is the package name, a dot, then name, so package com.example.app with
        // name settings opens com.example.app.settings; MODE_PRIVATE keeps the file to the calling
        // app.
        return context.getSharedPreferences(context.getPackageName() + '.' + name, Context.MODE_PRIVATE);
    }

    @NonNull
    public static Eventual<SharedPreference<Boolean>> of(@NonNull Supplier<Context> context, @NonNull Supplier<SharedPreferences> preferences,
                                                        @NonNull String key, boolean defValue) {
        // Both lambdas capture key, and the loader passes the default through, so a key that was
        // never written reads as defValue.
        return of(context, preferences, key, defValue, (preference, defaultValue) -> preference.getBoolean(key, defaultValue),
                (editor, value) -> editor.putBoolean(key, value));
    }

    @NonNull
    public static Eventual<SharedPreference<String>> of(@NonNull Supplier<Context> context, @NonNull Supplier<SharedPreferences> preferences,
                                                       @NonNull String key, @NonNull String defValue) {
        return of(context, preferences, key, defValue, (preference, defaultValue) -> preference.getString(key, defaultValue),
                (editor, value) -> editor.putString(key, value));
    }

    @NonNull
    public static Eventual<SharedPreference<Integer>> of(@NonNull Supplier<Context> context, @NonNull Supplier<SharedPreferences> preferences,
                                                        @NonNull String key, int defValue) {
        return of(context, preferences, key, defValue, (preference, defaultValue) -> preference.getInt(key, defaultValue),
                (editor, value) -> editor.putInt(key, value));
    }

    @NonNull
    public static Eventual<SharedPreference<Long>> of(@NonNull Supplier<Context> context, @NonNull Supplier<SharedPreferences> preferences,
                                                      @NonNull String key, long defValue) {
        return of(context, preferences, key, defValue, (preference, defaultValue) -> preference.getLong(key, defaultValue),
                (editor, value) -> editor.putLong(key, value));
    }

    @NonNull
    public static Eventual<SharedPreference<Float>> of(@NonNull Supplier<Context> context, @NonNull Supplier<SharedPreferences> preferences,
                                                     @NonNull String key, float defValue) {
        return of(context, preferences, key, defValue, (preference, defaultValue) -> preference.getFloat(key, defaultValue),
                (editor, value) -> editor.putFloat(key, value));
    }

    @NonNull
    public static Eventual<SharedPreference<Set<String>>> of(@NonNull Supplier<Context> context, @NonNull Supplier<SharedPreferences> preferences,
                                                                                   @NonNull String key, @NonNull Set<String> defValue) {
        return of(context, preferences, key, defValue, (preference, defaultValue) -> preference.getStringSet(key, defaultValue),
                (editor, value) -> editor.putStringSet(key, value));
    }

    @NonNull
    private static <T> Eventual<SharedPreference<T>> of(@NonNull Supplier<Context> context,
                                                       @NonNull Supplier<SharedPreferences> preferences,
                                                       @NonNull String key,
                                                       @NonNull T defValue,
                                                       @NonNull BiFunction<SharedPreferences, T, T> loader,
                                                       @NonNull BiFunction<Editor, T, Editor> applier) {
        // These checks run before any branch, so bad arguments fail on the calling thread even
        // when the binding itself is deferred.
        Objects.requireNonNull(context, "context is null");
        Objects.requireNonNull(key, "key is null");
        Objects.requireNonNull(preferences, "preferences are null");
        Objects.requireNonNull(loader, "loader is null");
        Objects.requireNonNull(applier, "applier is null");
        // Before API level N there is no locked-user state to wait for, and
        // UserManager.isUserUnlocked is only available from N, so the binding is built at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return Eventual.just(buildSharedPreferenceBinding(preferences.get(), key, defValue, loader, applier));
        } else if (context.get().getSystemService(UserManager.class).isUserUnlocked()) {
            return Eventual.just(buildSharedPreferenceBinding(preferences.get(), key, defValue, loader, applier));
        } else {
            // Preferences are not accessible before the user unlocks the device; bind once unlocked.
            MutableEventual<SharedPreference<T>> sharedPreferenceEventual = Eventual.create();
            // Both the receiver and the re-check after registration can see the unlock;
            // compareAndSet lets only the first of them build and deliver the binding, and the
            // other does nothing.
            AtomicBoolean delivered = new AtomicBoolean();
            Context receiverContext = context.get();
            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (delivered.compareAndSet(false, true)) {
                        sharedPreferenceEventual.accept(buildSharedPreferenceBinding(preferences.get(), key, defValue, loader, applier));
                        // The receiver unregisters itself through the context given to onReceive,
                        // so it handles at most one broadcast.
                        context.unregisterReceiver(this);
                    }
                }
            };
            receiverContext.registerReceiver(receiver, new IntentFilter(Intent.ACTION_USER_UNLOCKED));
            // The user may have unlocked between the first check and the registration.
            if (receiverContext.getSystemService(UserManager.class).isUserUnlocked() && delivered.compareAndSet(false, true)) {
                // The receiver is removed before delivery because the flag already blocks it from
                // delivering.
                receiverContext.unregisterReceiver(receiver);
                sharedPreferenceEventual.accept(buildSharedPreferenceBinding(preferences.get(), key, defValue, loader, applier));
            }
            // While the user stays locked, this eventual holds no value until the unlock broadcast
            // arrives.
            return sharedPreferenceEventual;
        }
    }

    @NonNull
    private static <T> SharedPreference<T> buildSharedPreferenceBinding(@NonNull SharedPreferences preferences,
                                                                       @NonNull String key,
                                                                       @NonNull T defValue,
                                                                       @NonNull BiFunction<SharedPreferences, T, T> loader,
                                                                       @NonNull BiFunction<Editor, T, Editor> applier) {
        // Each write starts a new editor, puts the single key, and finishes with apply(), which
        // returns before the value reaches disk.
        return new SharedPreference<>(value -> applier.apply(preferences.edit(), value).apply(),
                acceptor -> {
                    // The listener fires for every key in the file, so it filters on the bound
                    // key; a null k simply fails the match.
                    OnSharedPreferenceChangeListener listener = (p, k) -> {
                        if (key.equals(k)) {
                            // The value is reloaded from p with the default, so a removed key is
                            // reported as defValue, not as null.
                            acceptor.onValue(loader.apply(p, defValue));
                        }
                    };
                    // Unregistering on dispose stops change events once the acceptor is no longer
                    // in use.
                    acceptor.onDisposed(() -> preferences.unregisterOnSharedPreferenceChangeListener(listener));
                    preferences.registerOnSharedPreferenceChangeListener(listener);
                },
                loader.apply(preferences, defValue));
    }

}
