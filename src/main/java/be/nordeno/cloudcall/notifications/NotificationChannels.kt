/*
 * Defines the app's four notification channels. Each has a stable id string, the importance used
 * when the channel is created, a name string resource, and the notification id used by the
 * services that post to it. NotificationChannelProvider registers every entry, so adding one here
 * adds a channel. The system keys channels and user settings by id, so a changed id counts as a
 * new channel.
 */
package be.nordeno.cloudcall.notifications

import android.app.NotificationManager

import androidx.annotation.StringRes

import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.call.CloudCallService
import be.nordeno.cloudcall.data.services.SoftphoneSipService

enum class NotificationChannels(
    val id: String,
    val importance: Int,
    @StringRes val channelName: Int,
    val defaultNotificationId: Int
) {
    /**
     * High importance lets incoming calls appear as heads-up notifications.
     */
    INCOMING_CALL(
        id = "be.nordeno.cloudcall.INCOMING_CALL",
        importance = NotificationManager.IMPORTANCE_HIGH,
        channelName = R.string.notification_incoming_call_channel,
        defaultNotificationId = CloudCallService.INCOMING_CALL_NOTIFICATION_ID,
    ),
    ONGOING_CALL(
        id = "be.nordeno.cloudcall.ONGOING_CALL",
        importance = NotificationManager.IMPORTANCE_DEFAULT,
        channelName = R.string.notification_ongoing_call_channel,
        defaultNotificationId = CloudCallService.CALL_NOTIFICATION_ID,
    ),
    /**
     * Also high importance, and the only channel given a badge, lights and vibration at
     * registration.
     */
    MISSED_CALL(
        id = "be.nordeno.cloudcall.MISSED_CALL",
        importance = NotificationManager.IMPORTANCE_HIGH,
        channelName = R.string.notification_missed_call_channel,
        defaultNotificationId = SoftphoneSipService.MISSED_CALL_NOTIFICATION_ID
    ),
    /**
     * Low importance keeps the persistent SIP notification quiet.
     * ForegroundNotificationConfigurator posts to this channel.
     */
    SIP_MANAGER_CHANNEL(
        id = "be.nordeno.cloudcall.sip",
        importance = NotificationManager.IMPORTANCE_LOW,
        channelName = R.string.notification_sip_channel_name,
        defaultNotificationId = SoftphoneSipService.NOTIFICATION_ID,
    )
}
