/*
 * Hands back the same answer PendingIntent, possibly null, on every invocation; the builder
 * argument is ignored.
 */
package be.nordeno.cloudcall.data.services

import android.app.PendingIntent

import be.nordeno.cloudcall.notifications.NotificationBuilder

internal class AnswerIntentProvider(
    private val answerIntent: PendingIntent?
) : (NotificationBuilder) -> PendingIntent? {

    override fun invoke(builder: NotificationBuilder): PendingIntent? {
        return answerIntent
    }
}
