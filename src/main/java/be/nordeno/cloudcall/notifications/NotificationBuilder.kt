/*
 * Assembles incoming- or ongoing-call notifications from a fixed title, text, icon and channel,
 * plus optional settings given through a configuration lambda that runs in init. Each setter
 * evaluates its lambda once, with the builder as receiver, and stores the result for build to
 * read. build uses the platform builder with CallStyle on API 31 and up, and NotificationCompat
 * below that. The ongoing flag decides whether the hangup intent or the answer and reject intents
 * are used.
 */
package be.nordeno.cloudcall.notifications

import android.app.Notification
import android.app.PendingIntent
import android.app.Person
import android.content.Context
import android.os.Build

import androidx.annotation.DrawableRes
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat

/**
 * The title is also the caller name in the Person used by CallStyle on API 31 and up.
 */
class NotificationBuilder(
    private val context: Context,
    private val channelId: String,
    private val title: String,
    private val text: String,
    @DrawableRes private val smallIcon: Int,
    scope: NotificationBuilder.() -> Unit
) {
    private var contentIntent: PendingIntent? = null
    private var fullScreenIntent: PendingIntent? = null
    private var answerIntent: PendingIntent? = null
    private var rejectIntent: PendingIntent? = null
    private var hangupIntent: PendingIntent? = null
    private var answerAction: String? = null
    private var rejectAction: String? = null
    private var hangupAction: String? = null
    private var priority: Int? = null
    private var color: Int? = null
    private var category: String? = null
    /**
     * Defaults to true, so a builder that never calls ongoing { false } produces the ongoing-call
     * layout.
     */
    private var ongoing = true
    private var useChronometer: Boolean? = null

    init {
        // Runs scope during construction, so everything it sets is in place before build. Setters
        // called on the instance later still overwrite those values.
        scope()
    }

    // Call-style notifications are only available from API 31 on
    fun build(): Notification {
        // For example, SDK 31 goes to build31AndHigher and SDK 30 goes to buildCompat.
        return when (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            true -> build31AndHigher()
            false -> buildCompat()
        }
    }

    fun buildCompat(): Notification {
        val notificationBuilder = NotificationCompat.Builder(context, channelId)
        notificationBuilder.setContentTitle(title)
        notificationBuilder.setContentText(text)
        notificationBuilder.setSmallIcon(smallIcon)
        notificationBuilder.setContentIntent(contentIntent)
        // Passed even when null. The true flag marks it as a high-priority full-screen request.
        notificationBuilder.setFullScreenIntent(fullScreenIntent, true)
        // Priority and colour are applied only on this compat path; build31AndHigher never reads
        // them.
        priority?.let(notificationBuilder::setPriority)
        color?.let(notificationBuilder::setColor)
        notificationBuilder.setCategory(category)
        if (ongoing) addOngoingCompat(notificationBuilder)
        else addIncomingCompat(notificationBuilder)
        return notificationBuilder.build()
    }

    fun addOngoingCompat(notificationBuilder: NotificationCompat.Builder) {
        notificationBuilder.setOngoing(true)
        notificationBuilder.setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
        useChronometer?.let(notificationBuilder::setUsesChronometer)
        // Uses icon 0 and hangupAction as the label, which may be null. No button is added without
        // a hangup intent.
        hangupIntent?.let { notificationBuilder.addAction(0, hangupAction, it) }
    }

    fun addIncomingCompat(notificationBuilder: NotificationCompat.Builder) {
        // Answer is added before reject, so it comes first in the action row.
        answerIntent?.let { notificationBuilder.addAction(0, answerAction, it) }
        rejectIntent?.let { notificationBuilder.addAction(0, rejectAction, it) }
    }

    @RequiresApi(Build.VERSION_CODES.S)
    fun build31AndHigher(): Notification {
        val notificationBuilder = Notification.Builder(context, channelId)
        notificationBuilder.setContentTitle(title)
        notificationBuilder.setContentText(text)
        notificationBuilder.setSmallIcon(smallIcon)
        contentIntent?.let(notificationBuilder::setContentIntent)
        fullScreenIntent?.let { notificationBuilder.setFullScreenIntent(it, true) }
        category?.let(notificationBuilder::setCategory)
        if (ongoing) addOngoing31AndHigher(notificationBuilder)
        else addIncoming31AndHigher(notificationBuilder)
        return notificationBuilder.build()
    }

    @RequiresApi(Build.VERSION_CODES.S)
    fun addOngoing31AndHigher(notificationBuilder: Notification.Builder) {
        notificationBuilder.setOngoing(true)
        notificationBuilder.setForegroundServiceBehavior(Notification.FOREGROUND_SERVICE_IMMEDIATE)
        // Without a hangup intent no CallStyle is set, and the notification has no hang-up button
        // on this path.
        hangupIntent?.let { notificationBuilder.setStyle(Notification.CallStyle.forOngoingCall(
            getPerson(), it)) }
        useChronometer?.let(notificationBuilder::setUsesChronometer)
    }

    @RequiresApi(Build.VERSION_CODES.S)
    fun addIncoming31AndHigher(notificationBuilder: Notification.Builder) {
        // forIncomingCall needs both intents. If either is missing, the notification gets no style
        // and no buttons. answerAction and rejectAction are never used on this path.
        if (answerIntent == null || rejectIntent == null) return
        notificationBuilder.setStyle(
            Notification.CallStyle.forIncomingCall(getPerson(), rejectIntent!!, answerIntent!!)
        )
    }

    @RequiresApi(Build.VERSION_CODES.P)
    fun getPerson(): Person {
        return Person.Builder().setName(title).build()
    }

    /**
     * Each setter calls its lambda right away, not at build time, and returns this so calls can be
     * chained.
     */
    fun contentIntent(init: NotificationBuilder.() -> PendingIntent?): NotificationBuilder {
        contentIntent = init()
        return this
    }

    fun fullScreenIntent(init: NotificationBuilder.() -> PendingIntent?): NotificationBuilder {
        fullScreenIntent = init()
        return this
    }

    fun answerIntent(init: NotificationBuilder.() -> PendingIntent?): NotificationBuilder {
        answerIntent = init()
        return this
    }

    fun rejectIntent(init: NotificationBuilder.() -> PendingIntent?): NotificationBuilder {
        rejectIntent = init()
        return this
    }

    fun hangupIntent(init: NotificationBuilder.() -> PendingIntent?): NotificationBuilder {
        hangupIntent = init()
        return this
    }

    fun setAnswerAction(init: NotificationBuilder.() -> String?): NotificationBuilder {
        answerAction = init()
        return this
    }

    fun rejectAction(init: NotificationBuilder.() -> String?): NotificationBuilder {
        rejectAction = init()
        return this
    }

    fun hangupAction(init: NotificationBuilder.() -> String?): NotificationBuilder {
        hangupAction = init()
        return this
    }

    fun priority(init: NotificationBuilder.() -> Int?): NotificationBuilder {
        priority = init()
        return this
    }

    fun color(init: NotificationBuilder.() -> Int?): NotificationBuilder {
        color = init()
        return this
    }

    fun category(init: NotificationBuilder.() -> String?): NotificationBuilder {
        category = init()
        return this
    }

    /**
     * Passing false switches both build paths to the incoming-call layout.
     */
    fun ongoing(init: NotificationBuilder.() -> Boolean): NotificationBuilder {
        ongoing = init()
        return this
    }

    fun useChronometer(init: NotificationBuilder.() -> Boolean?): NotificationBuilder {
        useChronometer = init()
        return this
    }
}
