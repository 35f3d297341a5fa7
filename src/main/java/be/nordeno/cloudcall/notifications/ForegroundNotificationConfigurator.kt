/*
 * Builds the persistent notification for the SIP manager and hands it to SipManager through
 * updateForegroundNotification. Each configure call reads the icon, colour and strings from the
 * given context and builds a fresh notification on SIP_MANAGER_CHANNEL. Tapping it opens this
 * app's system settings page. Nothing is kept between calls.
 */
package be.nordeno.cloudcall.notifications

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.domain.sip.SipManager

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ForegroundNotificationConfigurator @Inject constructor(private val sipManager: SipManager) {

    fun configure(context: Context) {
        // The "package:" URI tells the app-details settings screen which app to show.
        val settingsIntent = Intent()
            .setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .setData(Uri.parse("package:${context.packageName}"))

        val foregroundNotification = NotificationCompat.Builder(
            context,
            NotificationChannels.SIP_MANAGER_CHANNEL.id
        )
            .setSmallIcon(R.drawable.app_logo)
            .setColor(ContextCompat.getColor(context, R.color.primaryColor))
            .setPriority(NotificationCompat.PRIORITY_MIN)
            .setContentTitle(context.getString(R.string.foreground_notification_title, context.getString(R.string.app_name)))
            .setContentText(context.getText(R.string.foreground_notification_text))
            .setContentIntent(
                PendingIntent.getActivity(context, 0, settingsIntent, PendingIntent.FLAG_IMMUTABLE)
            )
            .build()

        sipManager.updateForegroundNotification(foregroundNotification)
    }
}
