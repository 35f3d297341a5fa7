package cz.dorvezo.libsoftphone.internal.process;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cz.dorvezo.libsoftphone.R;

import java.util.Objects;

/**
 * Owns live data for current notification and fires notification for it.
 * Notification may be fired only if there is at least one service bound. Please see {@link ServiceConnectionOwner#anyBound()}
 * Performs validation and sets defaults if necessary:
 *  <ul>
 *      <li>
 *          If {@link Notification} is invalid or required fields are {@code null} then creates an empty notification
 *          with dummy small icon and continues.
 *      </li>
 *      <li>
 *          For SDK 26+ Creates {@link NotificationChannel} for default channel id if provided notification contains default.
 *      </li>
 *  </ul>
 *
 */
final class NotificationOwner {
    private final Context mContext;
    private final NotificationManager mNotificationManager;
    private final NotificationDefaultsProvider mNotificationDefaultsProvider;
    private final MutableLiveData<NotificationInfo> mNotification = new MutableLiveData<>();

    public NotificationOwner(@NonNull Context context, @NonNull NotificationManager notificationManager, @NonNull NotificationDefaultsProvider notificationDefaultsProvider) {
        mContext = context;
        mNotificationManager = notificationManager;
        mNotificationDefaultsProvider = notificationDefaultsProvider;
    }

    /**
     * Sets provided notification as live data value.
     * If provided {@link Notification} is invalid, then creates an empty one and continues.
     * @see NotificationOwner for rules of validation.
     * @param notification which will be used in foreground services
     * @return provided or empty notification, not null.
     */
    public NotificationInfo setNotification(@Nullable Notification notification) {
        NotificationInfo validNotification = getValidNotification(notification);
        // The channel is synced before setValue because setValue calls forever-observers
        // synchronously, and those can post the notification at once. On API 26+ its channel must
        // already exist by then.
        syncChannel(validNotification.getNotification());
        mNotification.setValue(validNotification);
        return validNotification;
    }

    public LiveData<NotificationInfo> getNotification()  {
        return mNotification;
    }

    /**
     * Fires given notification with default id
     * @param notification customised valid notification
     */
    public void notify(@NonNull Notification notification) {
        mNotificationManager.notify(mNotificationDefaultsProvider.getNotificationId(), notification);
    }

    /**
     * Three checks each fall back to the built-in empty notification: a null notification, one
     * with no small icon, or, on API 26+, one with no channel id. The system cannot post a
     * notification that lacks either of the last two.
     */
    private NotificationInfo getValidNotification(@Nullable Notification notification) {
        if (notification == null) {
            return createInfo(buildEmptyNotification());
        }
        if (notification.getSmallIcon() == null) {
            PrivilegedManager.LOG.error("Cannot fire notification without a small icon");
            return createInfo(buildEmptyNotification());
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notification.getChannelId() == null) {
            PrivilegedManager.LOG.error("Cannot fire notification without a channel id");
            return createInfo(buildEmptyNotification());
        }
        // Changes the caller's own Notification in place, and that same instance is stored. The
        // flags keep it ongoing, not clearable by the user, silent after its first alert, and
        // marked as a foreground-service notification.
        notification.flags |= Notification.FLAG_ONGOING_EVENT | Notification.FLAG_ONLY_ALERT_ONCE | Notification.FLAG_NO_CLEAR | Notification.FLAG_FOREGROUND_SERVICE;
        return createInfo(notification);
    }

    private void syncChannel(Notification notification) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            /* default notification channel exists only while the default channel id is in use (SDK Level 26+) */
            if (mNotificationDefaultsProvider.getChannelId().equals(notification.getChannelId())) {
                createDefaultNotificationChannel();
            } else {
                removeDefaultNotificationChannel();
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createDefaultNotificationChannel() {
        NotificationChannel channel = new NotificationChannel(mNotificationDefaultsProvider.getChannelId(),
                mNotificationDefaultsProvider.getChannelName(), NotificationManager.IMPORTANCE_LOW);
        channel.enableLights(false);
        channel.enableVibration(false);
        channel.setSound(null, null);
        channel.setShowBadge(false);
        mNotificationManager.createNotificationChannel(channel);
    }

    private void removeDefaultNotificationChannel() {
        mNotificationManager.deleteNotificationChannel(mNotificationDefaultsProvider.getChannelId());
    }

    private NotificationInfo createInfo(Notification notification) {
        // Every info gets the same id from the provider. Later posts therefore replace the current
        // notification, including the one a service shows through startForeground.
        return NotificationInfo.of(mNotificationDefaultsProvider.getNotificationId(), notification);
    }

    private Notification buildEmptyNotification() {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The fallback uses the default channel id, so syncChannel will create that channel
            // for it.
            builder = new Notification.Builder(mContext, mNotificationDefaultsProvider.getChannelId());
        } else {
            builder = new Notification.Builder(mContext);
        }
        builder.setSmallIcon(R.drawable.small_icon_dummy);
        return builder.build();
    }

    public interface NotificationInfo {
        /**
         * A null argument throws a NullPointerException with the given message, so the getters
         * never return null.
         */
        static NotificationInfo of(@NonNull Integer id, @NonNull Notification notification) {
            Objects.requireNonNull(id, "id is null");
            Objects.requireNonNull(notification, "notification is null");
            return new NotificationInfo() {
                @Override
                public @NonNull Integer getId() {
                    return id;
                }

                @Override
                public @NonNull Notification getNotification() {
                    return notification;
                }
            };
        }

        @NonNull Integer getId();

        @NonNull Notification getNotification();
    }
}
