/*
 * Hosts the logged-in home screen. Users who are not logged in are sent to the login screen.
 * Everyone else gets a bottom-navigation graph and a set of view model flows (active calls,
 * incoming calls, transfers, conference starts, connectivity, termination, missed calls). Those
 * flows wake the screen, open the call screen, toggle the busy state or update badges. Each
 * collector is launched in onCreate or onPostCreate and tied to a lifecycle state, so it pauses
 * below that state. Permissions are asked as a chain: microphone (first run only), post
 * notifications, call phone, read phone state, then full-screen intent.
 */
package be.nordeno.cloudcall.main.ui

import android.app.AlertDialog
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.view.Menu
import android.view.MotionEvent
import android.view.WindowManager
import android.widget.EditText
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.iterator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import androidx.navigation.ui.setupWithNavController

import be.nordeno.cloudcall.BuildConfig
import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.auth.ui.LoginActivity
import be.nordeno.cloudcall.call.ui.CallActivity
import be.nordeno.cloudcall.databinding.ActivityMainBinding
import be.nordeno.cloudcall.di.PermissionHandlerActivity
import be.nordeno.cloudcall.log.Logger
import be.nordeno.cloudcall.main.ui.viewmodels.MainActivityViewModel
import be.nordeno.cloudcall.permission.PermissionHandler
import be.nordeno.cloudcall.util.Flags
import be.nordeno.cloudcall.util.showMessage
import be.nordeno.cloudcall.util.ext.hideKeyboard

import dagger.hilt.android.AndroidEntryPoint

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Entry point for the main UI; Hilt injects the permission handler before onCreate runs.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    /**
     * Qualified handler that runs every permission request in the chain started at the end of
     * onCreate.
     */
    @Inject
    @PermissionHandlerActivity
    lateinit var permissionHandler: PermissionHandler

    /**
     * Activity-scoped view model that overrides the base class property, so base code reads the
     * same instance.
     */
    override val viewModel by viewModels<MainActivityViewModel>()

    // binding
    lateinit var binding: ActivityMainBinding

    // alert
    private var showingAdviceLegacyDialog = false
    /**
     * Holds the legacy-mode advice dialog so the back-to-call button and showAdviceLegacyMode can
     * dismiss it later; showingAdviceLegacyDialog keeps a second copy from opening.
     */
    private var alertDialog: AlertDialog? = null
    /**
     * Only used below Android 8.1, where wakeScreen creates it with a one-minute timeout and
     * releases it if still held.
     */
    private var wakelock: PowerManager.WakeLock? = null

    /**
     * Shows the bottom bar only on the five top-level tabs; any other destination hides it.
     */
    private val navListener =
        NavController.OnDestinationChangedListener { _: NavController, destination: NavDestination, _: Bundle? ->
            binding.bottomNavigation.isVisible = when (destination.id) {
                R.id.keypadFragment, R.id.historyFragment, R.id.contactsFragment, R.id.favoritesFragment, R.id.settingsFragment -> {
                    true
                }

                else -> {
                    false
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // redirect to login if not loggedIn
        if (!viewModel.userLoggedIn()) {
            Logger.w("The user is not logged in, redirecting to the Login screen")
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
            return
        }
        // Set only once a logged-in user is confirmed.
        Flags.isAppStarted = true

        // binding
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        applyWindowInsets(binding.root)

        lifecycle.coroutineScope.launch {
            // Collected with an empty body, so only the flow's upstream work matters; collection
            // lasts while the activity is at least CREATED.
            viewModel.registrationStateFlow.flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
                .collect { }
        }
        lifecycle.coroutineScope.launch {
            // A non-empty call list keeps the screen on and shows the back-to-call button, while
            // an empty one clears both. For example, one active call gives wakeScreen(true).
            viewModel.activeCallsFlow.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { activeCalls ->
                    wakeScreen(activeCalls.isNotEmpty())
                    binding.backToCallView.isVisible = activeCalls.isNotEmpty()
                }
        }
        // Any open legacy-mode dialog is closed and the conference dialog flag cleared before the
        // call screen is reopened.
        binding.backToCallView.setOnClickListener {
            lifecycleScope.launch {

                // close the dialog if opened
                alertDialog?.dismiss()
            }

            // before going back to the call, reset start conf flag
            viewModel.setShowStartConfCallDialog(false)
            startActivity(CallActivity.showCallIntent(this@MainActivity))
        }

        lifecycle.coroutineScope.launch {
            // Collected only while RESUMED, so the call screen is launched for incoming calls only
            // from the foreground; null emissions are skipped.
            viewModel.incomingCallFlow.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collect { callInfo ->
                    // if there is no incomingCall to display, don't change navigation
                    callInfo ?: return@collect

                    startActivity(CallActivity.showCallIntent(this@MainActivity))
                }
        }
        lifecycle.coroutineScope.launch {
            // Every transfer emission, whatever its value, drops the keep-screen-on and
            // lock-screen flags.
            viewModel.callTransferringFlow.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect {
                    wakeScreen(false)
                }
        }
        lifecycle.coroutineScope.launch {
            // Unlike the back-to-call button, a conference start sets the dialog flag to true
            // before opening the call screen.
            viewModel.startConfFlow.filterNotNull().flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect {
                    viewModel.setShowStartConfCallDialog(true)
                    startActivity(CallActivity.showCallIntent(this@MainActivity))
                }
        }


        // The build-type label is shown only in debug builds.
        binding.floatingLabel.isVisible = BuildConfig.DEBUG
        binding.floatingLabel.text = BuildConfig.BUILD_TYPE.uppercase()

        // Request micPermission on firstCall
        if (viewModel.shouldAskMicPermission()) {
            // The flag is cleared before asking, so the microphone is requested once even if
            // denied. A denial shows a message, but the chain still continues to notifications.
            viewModel.setAskMicPermission(false)
            permissionHandler.requestMicPermission {
                if (!it) {
                    showMessage(this@MainActivity, getString(R.string.permission_mic_needed))
                }
                requestPostNotificationsPermission()
            }
        } else {
            requestPostNotificationsPermission()
        }
    }

    /**
     * Resets the logout-related flags and marks the API as fetched before opening login; this
     * activity itself is not finished here.
     */
    internal fun navigateToLogin() {
        Logger.d("[CC] Logout")
        Flags.isTerminated = false
        viewModel.isPushLoggedOut = false
        viewModel.setApiFetched()
        startActivity(Intent(this, LoginActivity::class.java))
    }

    override fun onStart() {
        super.onStart()
        // Paired with the removal in onStop so the listener is only attached while the activity is
        // visible.
        findNavController(R.id.main_container).addOnDestinationChangedListener(navListener)
    }

    override fun onStop() {
        findNavController(R.id.main_container).removeOnDestinationChangedListener(navListener)
        super.onStop()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        val navController = findNavController(R.id.main_container)
        with(binding.bottomNavigation) {
            setupWithNavController(navController)
            setOnItemReselectedListener { }
            // Replaces the selection listener installed by setupWithNavController, and reselecting
            // a tab does nothing. Every tab opens single-top without restoring saved state.
            setOnItemSelectedListener {
                val builder: NavOptions.Builder = NavOptions.Builder().setLaunchSingleTop(true)
                    .setRestoreState(false) // force refresh
                val navDest =
                    navController.currentDestination?.parent?.findNode(it.itemId)
                // Items whose order has no CATEGORY_SECONDARY bit pop back to the start
                // destination (kept, state saved). For example, order 0 gives 0 and pops, while a
                // secondary item stacks on top.
                if ((it.order and Menu.CATEGORY_SECONDARY) == 0) {
                    builder.setPopUpTo(
                        navController.graph.findStartDestination().id, false, true
                    )
                }
                // Reset on every tab selection, including one that finds no destination.
                Flags.isSubscriptionChanged = false
                val options = builder.build()
                navDest?.let { navDestination ->
                    navController.navigate(
                        navDestination.id, null, options
                    )
                }
                true
            }
        }

        // A lost connection shows the connectivity alert (at most once an hour); a regained one
        // may advise the legacy mode.
        lifecycle.coroutineScope.launch {
            collectConnectivityChanges(lifecycle, Lifecycle.State.RESUMED, viewModel.connectivityChangeInfoFlow.filterNotNull())
        }

        lifecycle.coroutineScope.launch {
            // Shows the busy state while the engine stops; a push logout then goes to the login
            // screen.
            viewModel.terminatingFlow.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect(BusyLogCollector(this@MainActivity))
        }
        lifecycle.coroutineScope.launch {
            // Disables the tabs and shows the progress bar while loading is true.
            viewModel.loading.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect {
                showBusy(it)
            }
        }
        // A screen that asks for the connectivity alert gets it once.
        lifecycle.coroutineScope.launch {
            // repeatOnLifecycle restarts the alert collection on each resume and cancels it on
            // pause.
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                collectConnectivityAlerts(viewModel.showConnectivityAlertFlow)
            }
        }
        lifecycle.coroutineScope.launch {
            // Only the count is used: 3 missed calls show a badge reading 3, and 0 hides it.
            viewModel.missedCalls.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .map { it.size }.collect { count ->
                    val badge = binding.bottomNavigation.getOrCreateBadge(R.id.historyFragment)
                    badge.isVisible = count > 0
                    badge.number = count
                }
        }
        lifecycle.coroutineScope.launch {
            viewModel.transferResultFlow.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect(TransferFailureCollector(this@MainActivity))
        }
        lifecycle.coroutineScope.launch {
            // With no SIP account left, the accounts are fetched again.
            viewModel.accountCountFlow.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect(RefreshWhenNoAccountsCollector(this@MainActivity))
        }
    }

    /**
     * On each press, the tap's raw screen coordinates are compared with the focused EditText's
     * global visible rectangle. A tap outside it clears focus and hides the keyboard, and the
     * event is still dispatched normally.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN) {
            currentFocus?.let { focused ->
                // only hide keyboard when focused item is an editText
                if (focused is EditText) {
                    val rect = Rect()
                    focused.getGlobalVisibleRect(rect)
                    // check if event position is inside editText
                    if (!rect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                        // clear focus and hide keyboard
                        focused.clearFocus()
                        focused.hideKeyboard()
                    }
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Delegates to the view model so the base class can query login state.
     */
    override fun isUserLoggedIn(): Boolean = viewModel.userLoggedIn()

    /**
     * Applies or removes keep-screen-on plus the lock-screen behaviour used while a call is
     * active.
     */
    private fun wakeScreen(enable: Boolean) {
        if (enable) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            // From Android 8.1 the activity methods replace the deprecated window flags;
            // requestDismissKeyguard is called on both the enable and disable paths.
            with(setShowWhenLocked(enable)) {
                setTurnScreenOn(enable)
                with(getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager) {
                    requestDismissKeyguard(this@MainActivity, null)
                }
            }
        } else {
            // Before Android 8.1 the three lock-screen flags are added or cleared together on the
            // window.
            with(window) {
                if (enable) {
                    addFlags(
                        (WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
                    )
                } else {
                    clearFlags(
                        (WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
                    )
                }
            }
            if (enable) {
                // A new wake lock is created on each enable. It is acquired with a one-minute
                // timeout, so it lets go by itself if never released.
                wakelock =
                    ContextCompat.getSystemService(this, PowerManager::class.java)?.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK or PowerManager.ACQUIRE_CAUSES_WAKEUP,
                        "be.nordeno.cloudcall:call")
                wakelock?.acquire(TimeUnit.MINUTES.toMillis(1))
            } else if (wakelock != null && wakelock!!.isHeld) {
                wakelock?.release()
            }
        }
    }

    /**
     * Every bottom menu item is disabled while busy and re-enabled afterwards.
     */
    internal fun showBusy(showBusy: Boolean) {
        for (menu in binding.bottomNavigation.menu) {
            menu.isEnabled = showBusy.not()
        }
        binding.progressbar.isVisible = showBusy
    }

    internal fun showAdviceLegacyMode() {
        // The dialog opens only on a 3G-or-slower connection and when it is not already showing.
        // Confirming calls deInit(false), and dismissing clears the guard flag. Otherwise an open
        // dialog is closed.
        if (viewModel.isConnectivity3GOrLess() && !showingAdviceLegacyDialog) {
            showingAdviceLegacyDialog = true
            alertDialog = AlertDialog.Builder(this).setMessage(R.string.action_want_switch_legacy_mode)
                .setNegativeButton(R.string.general_cancel) { _, _ -> /*no-op*/ }
                .setPositiveButton(R.string.action_switch_to_legacy_mode) { _, _ ->
                    viewModel.deInit(false)
                }.setCancelable(false).setOnDismissListener { showingAdviceLegacyDialog = false }
                .create()
                .apply { show() }
        } else if (alertDialog?.isShowing == true) {
            alertDialog?.dismiss()
        }
    }

    internal fun showAlert() {
        // Shows the alert notification view inside the alert layout with no completion action.
        binding.alertLayout.showNotification(binding.alertNotification) { }
    }

    private fun requestPostNotificationsPermission() {
        // A denial shows a message, but the call-phone request follows either way.
        permissionHandler.requestPostNotifications {
            if (!it) {
                showMessage(
                    this@MainActivity, getString(R.string.permission_show_notification_in_call)
                )
            }
            requestCallPhonePermission()
        }
    }

    private fun requestCallPhonePermission() {
        // The call-phone result is ignored; the chain always moves on to read-phone-state.
        permissionHandler.requestCallPhonePermission {
            requestReadPhoneStatePermission()
        }
    }

    private fun requestReadPhoneStatePermission() {
        // The calling account is registered only from this callback. The full-screen intent
        // request below starts straight away without waiting for it.
        permissionHandler.requestReadPhoneStatePermission() {
            viewModel.registerCallingAccount()
        }

        requestFullScreenIntentPermission()
    }

    private fun requestFullScreenIntentPermission() {
        // The full-screen intent permission exists only from Android 14, so older versions skip
        // it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) return
        if (!permissionHandler.hasFullScreenIntentPermission()) {
            permissionHandler.requestFullScreenIntentPermission { }
        }
    }

    override fun onResume() {
        super.onResume()
        // A logout pushed while the activity was in the background is handled on the next resume.
        if (viewModel.isPushLoggedOut) {
            Logger.d("[CC] onResume Logout")
            navigateToLogin()
        }
    }

    companion object {
        const val BUILD_TYPE_DEBUG = "debug"
        const val BUILD_TYPE_DEV = "DEV"
        const val BUILD_TYPE_QA = "qa"
        /**
         * FLAG_ACTIVITY_NEW_TASK lets this be started from a context that is not an activity; the
         * intent is started unconditionally.
         */
        fun startIfNotRunning(context: Context) {
            val intent = Intent(context, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

}
