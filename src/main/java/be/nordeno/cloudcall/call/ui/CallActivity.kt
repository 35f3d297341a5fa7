/*
 * Shows the call screen, wakes the device and puts itself over the lock screen, then sends each
 * launching intent to a navigation destination or a view model action. The companion's factory
 * functions build intents that carry an action and, for most actions, a call id. onPostCreate and
 * onNewIntent pass these intents to handleIntent, which navigates inside R.id.container and then
 * starts CloudCallService in the foreground. While the activity is resumed, two flow collectors
 * watch the view model: a ringing call opens the incoming-call screen once microphone permission
 * is granted, and an empty active call list closes the activity.
 */
package be.nordeno.cloudcall.call.ui

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import be.nordeno.cloudcall.NavigationCallDirections
import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.call.CloudCallService
import be.nordeno.cloudcall.call.ui.viewmodels.CallActivityViewModel
import be.nordeno.cloudcall.data.sip.CloudCallState
import be.nordeno.cloudcall.databinding.ActivityCallBinding
import be.nordeno.cloudcall.di.PermissionHandlerActivity
import be.nordeno.cloudcall.permission.PermissionHandler
import be.nordeno.cloudcall.util.showMessage
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

@AndroidEntryPoint
@Suppress("NAME_SHADOWING")
class CallActivity : Hilt_CallActivity() {

    override val viewModel: CallActivityViewModel by viewModels()

    private lateinit var binding: ActivityCallBinding

    @Inject
    @PermissionHandlerActivity
    lateinit var permissionHandler: PermissionHandler

    /**
     * Set only below API 27, where a wake lock turns the screen on instead of setTurnScreenOn. It
     * stays null otherwise, so onPause has nothing to release.
     */
    private var wakelock: PowerManager.WakeLock? = null

    /**
     * Last state seen while exactly one call was active. It is read when the call list becomes
     * empty, to decide whether finish() is delayed.
     */
    internal var previousState = CloudCallState.UNKNOWN

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = getColor(R.color.call_screen_bg)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // setShowWhenLocked, setTurnScreenOn and requestDismissKeyguard exist from API 27 (O_MR1).
        // Older releases get the same effect from the window flags below.
        val api27 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1
        if (api27) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)

            val keyguardManager = getSystemService(KEYGUARD_SERVICE) as KeyguardManager
            keyguardManager.requestDismissKeyguard(this, null)
        } else {
            window.addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
            )
            val powerManager =
                ContextCompat.getSystemService(this, PowerManager::class.java)
            wakelock = powerManager?.newWakeLock(
                PowerManager.ACQUIRE_CAUSES_WAKEUP or PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
                "be.nordeno.cloudcall:call"
            )
            // The timeout caps the hold at 60,000 ms, so the lock lapses on its own even if
            // onPause never runs.
            wakelock?.acquire(TimeUnit.MINUTES.toMillis(1))
        }
        binding = ActivityCallBinding.inflate(layoutInflater)
        setContentView(binding.root)

        applyWindowInsets(binding.root, statusBarColor = R.color.call_screen_bg)

        val incomingCalls = viewModel.incomingRingingCall.filterNotNull()
        lifecycle.coroutineScope.launch {
            // Collection runs only while the activity is resumed. It is cancelled on pause and
            // starts again on each resume.
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Each emitted call first asks for microphone permission. The incoming-call screen
                // opens only when permission is granted; otherwise a message is shown and no
                // navigation happens.
                incomingCalls.collect { call ->
                    permissionHandler.requestMicPermission { granted ->
                        when {
                            granted -> navigate(
                                NavigationCallDirections.actionToIncomingCallFragment(call.callId)
                            )
                            !granted -> showMessage(getString(R.string.permission_mic_needed))
                        }
                    }
                }
            }
        }

        val activeCallsFlow = viewModel.activeCallsFlow
        lifecycle.coroutineScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                activeCallsFlow.collect { calls ->
                    if (calls.size == 1) {
                        // With two or more calls nothing is recorded, so previousState keeps the
                        // value from the last time a single call was active.
                        previousState = calls[0].state
                    }
                    if (calls.isEmpty()) {
                        // A call that ended while still trying stays visible a little longer
                        if (previousState == CloudCallState.TRYING) {
                            // For example, a single call seen in TRYING followed by an empty list
                            // closes the screen 2000 ms later. A call last seen in any other state
                            // closes it at once.
                            delay(2000)
                        }
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Returns true unconditionally. The login check for ACTION_SHOW_CALL uses viewModel.isLoggedIn
     * instead.
     */
    override fun isUserLoggedIn() = true

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Runs after onCreate has set the content view, so the NavController behind R.id.container
        // can be found. A recreated screen has already handled its launch intent.
        if (savedInstanceState == null) {
            handleIntent(intent)
        }
    }

    /**
     * An intent delivered to the running instance is routed the same way as the launch intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        // The lock is held only if it was taken below API 27 and its one-minute timeout has not
        // yet passed. Releasing a lock that is not held throws, so isHeld is checked first.
        wakelock?.let { wakelock ->
            if (wakelock.isHeld) {
                wakelock.release()
            }
        }
    }

    private fun handleIntent(intent: Intent) = when (intent.action) {
        ACTION_SHOW_CALL -> {
            // This runs before the softphone and login check, so it happens even when the call
            // screen is not opened.
            viewModel.cancelRedirection()
            if (viewModel.isCallingModeSoftphone() && viewModel.isLoggedIn()) {
                navigate(NavigationCallDirections.actionToCallFragment(showAnimation = false))
            } else null
        }
        ACTION_INCOMING_CALL -> {
            // getArg throws if the call id extra is missing, so these intents must come from the
            // companion factory functions.
            val callId = getArg(intent, CALL_ID_ARG)
            // A missing FOREGROUND_ARG counts as true, which gives the slide and fade animations.
            // false passes null options, so navigation uses the graph defaults.
            val navOptions = intent.getBooleanExtra(FOREGROUND_ARG, true).let { foreground ->
                when {
                    foreground -> NavOptions.Builder()
                        .setEnterAnim(R.anim.slide_in_from_right)
                        .setExitAnim(R.anim.fade_out)
                        .setPopEnterAnim(R.anim.fade_in)
                        .setPopExitAnim(R.anim.slide_out_to_right)
                        .build()
                    !foreground -> null
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            navigate(
                NavigationCallDirections.actionToIncomingCallFragment(callId),
                navOptions = navOptions,
            )
        }
        ACTION_ANSWER_CALL -> {
            val callId = getArg(intent, CALL_ID_ARG)
            // Answering also needs microphone permission. Without it, no call is answered and only
            // the message is shown.
            permissionHandler.requestMicPermission { granted ->
                when {
                    granted -> viewModel.answerCall(callId)
                    !granted -> showMessage(getString(R.string.permission_mic_needed))
                }
            }
        }
        ACTION_OUTGOING_CALL -> {
            val callId = getArg(intent, CALL_ID_ARG)
            navigate(NavigationCallDirections.actionToOutgoingCallFragment(callId))
        }
        else -> null
    }.let {
        // This runs after every branch, including unknown actions and ACTION_SHOW_CALL when no
        // navigation happened.
        ContextCompat.startForegroundService(
            this,
            CloudCallService.startIntent(this)
        )
    }

    /**
     * Throws a plain Exception naming the key when the extra is absent or null.
     */
    private fun getArg(intent: Intent, key: String) =
        intent.getStringExtra(key) ?: throw Exception("Argument $key is required")

    /**
     * Looks up the NavController of R.id.container on every call. When navOptions is null, the
     * graph's own animations apply.
     */
    private fun navigate(direction: NavDirections, navOptions: NavOptions? = null) =
        findNavController(R.id.container).navigate(direction, navOptions)

    companion object {
        const val ACTION_INCOMING_CALL = "action_incoming_call"
        const val ACTION_OUTGOING_CALL = "action_outgoing_call"
        const val ACTION_ANSWER_CALL = "action_answer_call"
        const val ACTION_SHOW_CALL = "action_show_call"

        const val CALL_ID_ARG = "call_id_arg"
        const val FOREGROUND_ARG = "foreground_arg"

        fun showCallIntent(context: Context) =
            createCallIntent(context, ACTION_SHOW_CALL)

        // foreground defaults to true, which handleIntent turns into the slide-in animations.
        fun incomingCallIntent(context: Context, callId: String, foreground: Boolean = true) =
            createCallIntent(context, ACTION_INCOMING_CALL, callId).apply {
                putExtra(FOREGROUND_ARG, foreground)
            }

        fun outgoingCallIntent(context: Context, callId: String) =
            createCallIntent(context, ACTION_OUTGOING_CALL, callId)

        fun answerCallIntent(context: Context, callId: String) =
            createCallIntent(context, ACTION_ANSWER_CALL, callId)

        // Only showCallIntent omits callId. The other actions read it back through getArg, which
        // fails without it.
        private fun createCallIntent(context: Context, action: String, callId: String? = null) =
            Intent(context, CallActivity::class.java).apply {
                this.action = action
                if (callId != null) {
                    putExtra(CALL_ID_ARG, callId)
                }
                // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a non-activity
                // Context.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
    }
}
