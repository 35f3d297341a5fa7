/*
 * Turns broadcast intents into LiveData: a receiver is registered on the application context only
 * while the LiveData has active observers, and each received intent becomes the new value.
 * `withLoader` builds on this by mapping every intent through a loader and seeding the stream with
 * the loader's result for a null intent.
 */
package cz.dorvezo.libsoftphone.support;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import cz.dorvezo.commons.livedata.FluentLiveData;

import java.util.Objects;

import java.util.function.Function;

public class LiveBroadcastReceiver extends LiveData<Intent> {

    public static <T> LiveData<T> withLoader(
            @NonNull Context context,
            @NonNull IntentFilter intentFilter,
            @NonNull Function<Intent, T> loader) {
        Objects.requireNonNull(context, "context is null");
        Objects.requireNonNull(intentFilter, "intentFilter is null");
        Objects.requireNonNull(loader, "loader is null");
        // `loader.apply(null)` runs here, at once, before any broadcast arrives, so a loader must
        // accept a null intent and produce the starting value from the current state.
        return FluentLiveData.of(new LiveBroadcastReceiver(context, intentFilter))
                .map(loader::apply)
                .startWith(loader.apply(null))
                .get();
    }

    @NonNull private final Context mContext;
    @NonNull private final IntentFilter mIntentFilter;
    @NonNull private final BroadcastReceiver mReceiver;

    public LiveBroadcastReceiver(@NonNull Context context, @NonNull IntentFilter intentFilter) {
        // Only the application context is kept, so the registration is tied to the application and
        // not to whatever component was passed in.
        this.mContext = context.getApplicationContext();
        this.mIntentFilter = intentFilter;
        this.mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // `postValue` hands the intent over to the main thread, so it still works if the
                // handler's looper is not the main one.
                postValue(intent);
            }
        };
    }

    @Override
    @CallSuper
    protected void onActive() {
        // `LiveData` calls `onActive` on the main thread, so broadcasts are delivered on that
        // thread's looper.
        Handler handler = new Handler(Looper.myLooper());
        // From API 33 the flag overload is used; `RECEIVER_EXPORTED` lets broadcasts sent from
        // outside the app reach the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            mContext.registerReceiver(mReceiver, mIntentFilter, null, handler, Context.RECEIVER_EXPORTED);
        else
            mContext.registerReceiver(mReceiver, mIntentFilter, null, handler);
    }

    @Override
    @CallSuper
    protected void onInactive() {
        // This is paired with the registration in `onActive`, so the receiver is registered only
        // while observers are active.
        mContext.unregisterReceiver(mReceiver);
    }

}
