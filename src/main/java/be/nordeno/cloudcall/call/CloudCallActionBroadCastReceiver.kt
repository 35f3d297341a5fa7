/*
 * Turns hang-up and reject broadcasts into calls on the injected SIP service, using the call id
 * carried in the intent. The companion object builds the matching explicit intents, which pair
 * each action with the call id extra that onReceive reads.
 */
package be.nordeno.cloudcall.call

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import be.nordeno.cloudcall.data.services.SoftphoneSipService
import cz.dorvezo.libsoftphone.data.Call
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BroadcastReceiver::class)
class CloudCallActionBroadCastReceiver : Hilt_CloudCallActionBroadCastReceiver() {

    /**
     * Set during super.onReceive, so it is only valid after that call.
     */
    @Inject
    lateinit var sipService: SoftphoneSipService

    override fun onReceive(context: Context, intent: Intent) {
        // The generated base class performs injection here, so this must run before sipService is
        // read.
        super.onReceive(context, intent)
        // Any other action is ignored.
        when(intent.action){
            ACTION_HANGUP_CALL -> {
                // Throws if the extra is missing, so senders must put CALL_ID_ARG on the intent,
                // as hangupIntent does.
                val callId = intent.getStringExtra(CALL_ID_ARG)!!
                sipService.hangUp(callId)
            }
            ACTION_REJECT_CALL -> {
                // A reject is always reported as user-initiated, with fixed reason text.
                val rejectReason =
                    Call.RejectReason(
                        "User rejected the call",
                        Call.RejectReason.Type.User
                    )
                val callId = intent.getStringExtra(CALL_ID_ARG)!!
                sipService.rejectCall(callId,rejectReason)
            }
        }
    }

    companion object{
        const val ACTION_REJECT_CALL = "action_reject_call"
        const val ACTION_HANGUP_CALL = "action_hangup_call"
        const val CALL_ID_ARG ="call_id_arg"

        /**
         * The intent names this receiver's class, so it is delivered only here, with the action
         * and call id that onReceive expects.
         */
        fun hangupIntent(context: Context,callId : String ) : Intent{

            val intent = Intent(context, CloudCallActionBroadCastReceiver::class.java).apply {
                action = ACTION_HANGUP_CALL
                putExtra(CALL_ID_ARG, callId)
            }
            return intent
        }
        /**
         * Same as hangupIntent but with the reject action, which makes onReceive reject the call
         * rather than hang it up.
         */
        fun rejectIntent(context: Context,callId : String ) : Intent{
            val intent = Intent(context, CloudCallActionBroadCastReceiver::class.java).apply {
                action = ACTION_REJECT_CALL
                putExtra(CALL_ID_ARG, callId)
            }
            return intent
        }
    }
}
