/*
 * Creates one system notification channel for each NotificationChannels entry, and does nothing
 * below API 26. Only MISSED_CALL gets a badge, lights and vibration; every other channel has them
 * off.
 */
package be.nordeno.cloudcall.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NotificationChannelProvider @Inject constructor() {

    fun registerNotificationChannels(context: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        // If no manager is returned, channels are built but none is registered.
        val notificationManager: NotificationManager? = context.getSystemService(NotificationManager::class.java)
        NotificationChannels.values().forEach { channel ->
            NotificationChannel(
                channel.id,
                context.getString(channel.channelName),
                channel.importance,
            ).apply {
                // Lights, vibration and badge are fixed once a channel exists, so changing these
                // flags later does not affect channels already created on a device.
                setShowBadge(channel === NotificationChannels.MISSED_CALL)
                enableLights(channel === NotificationChannels.MISSED_CALL)
                enableVibration(channel === NotificationChannels.MISSED_CALL)
            }.also { notificationManager?.createNotificationChannel(it) }
        }
    }
}
