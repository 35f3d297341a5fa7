/*
 * Always reports NotificationCompat high priority, whatever builder is passed; as an object it
 * keeps no state.
 */
package be.nordeno.cloudcall.data.services

import androidx.core.app.NotificationCompat

import be.nordeno.cloudcall.notifications.NotificationBuilder

internal object NotificationPriority : (NotificationBuilder) -> Int {

    override fun invoke(builder: NotificationBuilder): Int {
        return NotificationCompat.PRIORITY_HIGH
    }
}
