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
    /**
     * Wraps each constructor argument in its own block and hands it to the builder; the same
     * service backs both the answer and reject actions.
     */
    override fun invoke(builder: NotificationBuilder) {
        builder.contentIntent(ContentIntentBlock(contentIntent))
        builder.fullScreenIntent(FullScreenIntentBlock(fullScreenIntent))
        builder.answerIntent(AnswerIntentBlock(answerIntent))
        builder.rejectIntent(RejectIntentBlock(rejectIntent))
        builder.setAnswerAction(AnswerActionBlock(service))
        builder.rejectAction(RejectActionBlock(service))
        // A new PriorityBlock is built on every invocation, while category and ongoing reuse
        // shared singleton objects.
        builder.priority(PriorityBlock())
        builder.category(CategoryCallBlock)
        builder.ongoing(OngoingFalseBlock)
    }
}
