/*
 * Receives Firebase Cloud Messaging callbacks and passes them to the softphone SIP service. A new
 * registration token goes to updatePushToken, and an incoming data payload goes to
 * handlePushMessage. Both calls run as coroutines on a scope built from the injected main
 * dispatcher. That dispatcher must be injected before the first callback touches mainScope.
 */
package be.nordeno.cloudcall.push

import be.nordeno.cloudcall.data.services.SoftphoneSipService
import be.nordeno.cloudcall.di.Main
import be.nordeno.cloudcall.log.Logger
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CloudCallFirebaseMessageService : Hilt_CloudCallFirebaseMessageService() {

    @Inject
    @Main
    lateinit var dispatcher: CoroutineDispatcher

    @Inject
    lateinit var sipService: SoftphoneSipService

    /**
     * The scope is lazy so it is built only after Hilt has filled in dispatcher. An eager
     * initializer would read the lateinit field during construction and throw.
     */
    private val mainScope by lazy { CoroutineScope(context = dispatcher) }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Logger.d("New token received")
        mainScope.launch {
            sipService.updatePushToken(token)
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        mainScope.launch {
            // message.data is the payload as a map of string keys to string values, passed on
            // unchanged.
            val data = message.data
            Logger.d("[CC] message: $message message.data $data")
            val isHangup = sipService.handlePushMessage(data)
            if (isHangup) {
            }
        }
    }
}
