/*
 * Runs a foreground service that keeps one call notification in step with the call state published
 * by the SIP service. Each start command builds a content PendingIntent for the call screen and
 * cancels the collectors left by any earlier start. It then launches four collectors over the SIP
 * service's flows. Outgoing-ringing and in-focus calls rebuild the notification with a hangup
 * action for that call, an incoming ringing call adds a full-screen intent, and an empty
 * active-calls list stops the service. Finally the service goes foreground under the same
 * notification id that every later update replaces.
 */
package be.nordeno.cloudcall.call

import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.call.ui.CallActivity
import be.nordeno.cloudcall.data.services.SoftphoneSipService
import be.nordeno.cloudcall.notifications.NotificationBuilder
import be.nordeno.cloudcall.notifications.NotificationChannels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CloudCallService : Hilt_CloudCallService() {
    @Inject
    lateinit var sipService: SoftphoneSipService

    /**
     * Holds the jobs launched by the latest onStartCommand, so a repeated start can cancel them
     * first; otherwise each start would add another set of collectors posting to the same
     * notification.
     */
    private val flowCollectors = mutableListOf<Job>()

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        // The same flags are reused for the hangup broadcast PendingIntents built in
        // updateNotification, not only for the content intent.
        val intentFlags = PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT

        // With a fixed request code and FLAG_UPDATE_CURRENT, repeated starts reuse one
        // PendingIntent and refresh its extras instead of creating a new one.
        val contentIntent =
            PendingIntent.getActivity(
                this,
                CALL_NOTIFICATION_ID,
                CallActivity.showCallIntent(this),
                intentFlags
            )

        // each flow is collected only while the service is at least STARTED
        flowCollectors.forEach { it.cancel() }
        flowCollectors.clear()
        val outgoingRingingCalls = sipService.outgoingRingingCallFlow.filterNotNull()
        flowCollectors += lifecycle.coroutineScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                outgoingRingingCalls.collect {
                    // Passing no full-screen intent shows a dialing call as a normal notification,
                    // with a hangup action bound to this call's id.
                    updateNotification(contentIntent, null, it.callId, intentFlags)
                }
            }
        }

        val callsInFocus = sipService.callInFocusFlow.filterNotNull()
        flowCollectors += lifecycle.coroutineScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                callsInFocus.collect {
                    updateNotification(contentIntent, null, it.callId, intentFlags)
                }
            }
        }

        val incomingRingingCalls = sipService.incomingRingingCallFlow.filterNotNull()
        flowCollectors += lifecycle.coroutineScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                incomingRingingCalls.collect {
                    // The content intent also serves as the full-screen intent so a ringing
                    // incoming call can bring up the call screen; no call id is passed, so no
                    // hangup action is built.
                    updateNotification(contentIntent, contentIntent, null)
                }
            }
        }

        val activeCalls = sipService.activeCallsFlow
        flowCollectors += lifecycle.coroutineScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                activeCalls.collect {
                    // Only an empty list ends the service: the notification is removed first, then
                    // the service stops itself.
                    if (it.isEmpty()) {
                        stopForegroundService()
                        stopSelf()
                    }
                }
            }
        }

        // From Q on, startForeground takes a service type, and the phone-call type is declared
        // here; older versions use the two-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(
                CALL_NOTIFICATION_ID,
                getNotification(contentIntent, null, null),
                ServiceInfo.FOREGROUND_SERVICE_TYPE_PHONE_CALL
            )
        } else {
            startForeground(
                CALL_NOTIFICATION_ID,
                getNotification(contentIntent, null, null)
            )
        }

        // the service should not be recreated after the system kills it
        return START_NOT_STICKY
    }

    /**
     * The request code is the current time in milliseconds truncated to Int, so updates made in
     * different milliseconds get separate hangup PendingIntents, each carrying its own call id.
     */
    fun updateNotification(contentIntent: PendingIntent, fullScreenIntent: PendingIntent?, callId: String, flag: Int) {
        updateNotification(
            contentIntent,
            fullScreenIntent,
            PendingIntent.getBroadcast(
                this,
                System.currentTimeMillis().toInt(),
                CloudCallActionBroadCastReceiver.hangupIntent(this, callId),
                flag
            )
        )
    }

    fun updateNotification(contentIntent: PendingIntent, fullScreenIntent: PendingIntent?, hangupIntent: PendingIntent?) {
        val notificationManagerCompat = NotificationManagerCompat.from(this)
        // Updates are skipped while notifications are disabled. Exceptions from notify are printed
        // rather than rethrown, so a failed update does not end the flow collector that called it.
        if (notificationManagerCompat.areNotificationsEnabled())
            try {
                notificationManagerCompat.notify(
                    CALL_NOTIFICATION_ID,
                    getNotification(contentIntent, fullScreenIntent, hangupIntent)
                )
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
    }

    private fun getNotification(
        contentIntent: PendingIntent,
        fullScreenIntent: PendingIntent?,
        hangupIntent: PendingIntent?
    ): Notification {
        // Channel, title, text and icon are the same for every call notification; only the three
        // intents change between updates.
        return NotificationBuilder(
            this,
            NotificationChannels.ONGOING_CALL.id,
            getString(R.string.notification_ongoing_call),
            getString(R.string.notification_ongoing_call),
            R.drawable.ic_call_24
        ) {
            contentIntent { contentIntent }
            fullScreenIntent { fullScreenIntent }
            hangupIntent { hangupIntent }
            priority { NotificationCompat.PRIORITY_DEFAULT }
            category { NotificationCompat.CATEGORY_CALL }
            hangupAction { getString(R.string.notification_call_hangup) }
            ongoing { true }
        }.build()
    }

    fun stopForegroundService() {
        // STOP_FOREGROUND_REMOVE exists from N on, so earlier versions fall back to the boolean
        // overload; both remove the notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(Service.STOP_FOREGROUND_REMOVE)
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            stopForeground(true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the foreground notification even when the service is destroyed without an empty
        // active-calls list. After stopSelf from the collector, this runs a second time.
        stopForegroundService()
    }

    companion object {
        const val CALL_NOTIFICATION_ID = 1001
        const val INCOMING_CALL_NOTIFICATION_ID = 1002

        fun startIntent(context: Context) = Intent(context, CloudCallService::class.java)
    }

}
