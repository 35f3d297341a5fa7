/*
 * Used as a function on a NotificationBuilder, it wraps each of the four PendingIntents in its own
 * provider and builds the answer and reject labels from the service. It then adds the priority,
 * category and ongoing settings.
 */
package be.nordeno.cloudcall.data.services

import android.app.PendingIntent

import be.nordeno.cloudcall.notifications.NotificationBuilder

// Configures the intents, actions and flags of the call notification.
internal class CallNotificationBlock(
    private val contentIntent: PendingIntent,
    private val fullScreenIntent: PendingIntent,
    private val answerIntent: PendingIntent,
    private val rejectIntent: PendingIntent,
    private val service: SoftphoneSipService
) : (NotificationBuilder) -> Unit {
    override fun invoke(builder: NotificationBuilder) {
        builder.contentIntent(ContentIntentProvider(contentIntent))
        builder.fullScreenIntent(FullScreenIntentProvider(fullScreenIntent))
        builder.answerIntent(AnswerIntentProvider(answerIntent))
        builder.rejectIntent(RejectIntentProvider(rejectIntent))
        builder.setAnswerAction(AnswerActionLabel(service))
        builder.rejectAction(RejectActionLabel(service))
        // Priority, category and ongoing reuse shared singleton objects.
        builder.priority(NotificationPriority)
        // The category block always returns "call" and the ongoing block always returns false,
        // whatever builder is passed.
        builder.category(CategoryCallBlock)
        builder.ongoing(OngoingFalseBlock)
    }
}
