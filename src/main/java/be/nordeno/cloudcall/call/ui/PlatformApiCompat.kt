/*
 * Gathers static wrappers, each of which passes its arguments unchanged to one platform
 * constructor or method that exists only on newer API levels. @JvmStatic exposes them as static
 * methods to Java callers. None of them checks Build.VERSION, so the caller decides whether the
 * running release supports the call.
 */
package be.nordeno.cloudcall.call.ui

import android.app.Notification
import android.app.NotificationChannel
import android.app.Person
import android.content.Context
import android.content.res.Configuration
import be.nordeno.cloudcall.call.CloudCallService
import be.nordeno.cloudcall.main.ui.MainActivity

object PlatformApiCompat {
    /**
     * The Notification.Builder constructor that takes a channel id, and NotificationChannel, exist
     * from API 26.
     */
    @JvmStatic
    fun notificationBuilder(context: Context, channelId: String): Notification.Builder =
        Notification.Builder(context, channelId)

    @JvmStatic
    fun notificationChannel(id: String, name: CharSequence, importance: Int): NotificationChannel =
        NotificationChannel(id, name, importance)

    @JvmStatic
    fun personBuilder(): Person.Builder = Person.Builder()

    @JvmStatic
    fun emptyOutline() {
    }

    /**
     * Configuration.fontWeightAdjustment exists from API 31.
     */
    @JvmStatic
    fun setFontWeightAdjustment(configuration: Configuration, fontWeightAdjustment: Int) {
        configuration.fontWeightAdjustment = fontWeightAdjustment
    }

    @JvmStatic
    fun stopForeground(service: CloudCallService, flags: Int) {
        service.stopForeground(flags)
    }

    /**
     * The startForeground overload that takes a foreground service type exists from API 29.
     */
    @JvmStatic
    fun startForeground(service: CloudCallService, id: Int, notification: Notification, type: Int) {
        service.startForeground(id, notification, type)
    }

    /**
     * These are the same API 27 calls that CallActivity guards with its O_MR1 check.
     */
    @JvmStatic
    fun setShowWhenLocked(activity: CallActivity, showWhenLocked: Boolean) {
        activity.setShowWhenLocked(showWhenLocked)
    }

    @JvmStatic
    fun setShowWhenLocked(activity: MainActivity, showWhenLocked: Boolean) {
        activity.setShowWhenLocked(showWhenLocked)
    }

    @JvmStatic
    fun emptyOutline2() {
    }

    @JvmStatic
    fun setTurnScreenOn(activity: CallActivity, turnScreenOn: Boolean) {
        activity.setTurnScreenOn(turnScreenOn)
    }

    @JvmStatic
    fun setTurnScreenOn(activity: MainActivity, turnScreenOn: Boolean) {
        activity.setTurnScreenOn(turnScreenOn)
    }
}
