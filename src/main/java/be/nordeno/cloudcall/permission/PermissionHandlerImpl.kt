/*
 * Checks and requests runtime permissions for camera, microphone, contacts, notifications,
 * Bluetooth, phone state, calls and full-screen intents, picking the permission that fits the
 * running SDK level. Every request goes through the vararg request, which stores the caller's
 * callback in one shared field. It then either answers at once when everything is already granted
 * or launches the system dialog. The launcher is registered once at construction, and its callback
 * reads that field, so only the most recent request's callback receives a dialog result.
 */
package be.nordeno.cloudcall.permission

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat

/**
 * register is the owner's registerForActivityResult and runs during construction, so the Activity
 * Result API requires this object to be built before its activity or fragment is started.
 */
open class PermissionHandlerImpl(
    private val activity: Activity,
    register: (
        contract: ActivityResultContracts.RequestMultiplePermissions,
        callback: ActivityResultCallback<Map<String, Boolean>>
    ) -> ActivityResultLauncher<Array<String>>
) : PermissionHandler {

    /**
     * Holds the latest request's callback; a new request overwrites it, so an earlier caller still
     * waiting never hears its dialog result.
     */
    private var action: ((Boolean) -> Unit)? = null

    private val contract = ActivityResultContracts.RequestMultiplePermissions()

    // An empty result counts as not granted
    private val callback = ActivityResultCallback<Map<String, Boolean>> { results ->
        if (action != null) action!!(results.isNotEmpty() && results.all { (_, isGranted) -> isGranted })
    }

    private val requestPermission = register(contract, callback)

    override fun hasCameraPermission() = hasPermission(Manifest.permission.CAMERA)
    override fun requestCameraPermission(action: (Boolean) -> Unit) {
        request(Manifest.permission.CAMERA, action)
    }

    override fun hasMicPermission() = hasPermission(Manifest.permission.RECORD_AUDIO)
    override fun requestMicPermission(action: (Boolean) -> Unit) {
        request(Manifest.permission.RECORD_AUDIO, action)
    }

    override fun hasContactsPermission() = hasPermission(Manifest.permission.READ_CONTACTS)
    override fun requestContactsPermission(action: (Boolean) -> Unit) {
        request(Manifest.permission.READ_CONTACTS, action)
    }

    override fun requestPostNotifications(action: (Boolean) -> Unit) {
        // Below API 33 notifications need no runtime grant, so the caller is told yes immediately.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            request(Manifest.permission.POST_NOTIFICATIONS, action)
        else
            action(true)
    }

    override fun requestMicAndCamPermissions(action: (Boolean) -> Unit) {
        // action must be named because it follows a vararg; the result is true only if both are
        // granted.
        request(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, action = action)
    }

    override fun hasBtPermission(): Boolean =
        when (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            true -> hasPermission(Manifest.permission.BLUETOOTH_CONNECT)
            false -> hasPermission(Manifest.permission.BLUETOOTH)
        }

    override fun requestBtPermission(action: (Boolean) -> Unit) {
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ->
                request(Manifest.permission.BLUETOOTH_CONNECT, action)
            Build.VERSION.SDK_INT < Build.VERSION_CODES.S ->
                request(Manifest.permission.BLUETOOTH, action)
        }
    }


    override fun hasReadPhoneStatePermission() = hasPermission(Manifest.permission.READ_PHONE_STATE)
    override fun requestReadPhoneStatePermission(action: (Boolean) -> Unit) {
        // From API 30 phone numbers have their own permission, so both are requested together and
        // both must be granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            request(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS,
                action = action
            )
        } else {
            request(Manifest.permission.READ_PHONE_STATE, action = action)
        }
    }

    override fun hasCallPhonePermission(): Boolean =
        hasPermission(Manifest.permission.CALL_PHONE)

    override fun requestCallPhonePermission(action: (Boolean) -> Unit) {
        request(Manifest.permission.CALL_PHONE, action)
    }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    override fun hasFullScreenIntentPermission(): Boolean {
        val notificationManager =
            activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // API 34 lets the user switch full-screen intents off, so the notification manager is
        // asked; on API 33 the manifest grant decides.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
            notificationManager.canUseFullScreenIntent()
        else
            hasPermission(Manifest.permission.USE_FULL_SCREEN_INTENT)
    }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    override fun requestFullScreenIntentPermission(action: (Boolean) -> Unit) {
        val notificationManager =
            activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Before API 34 nothing can be requested, so the current state is reported.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            action(hasPermission(Manifest.permission.USE_FULL_SCREEN_INTENT))
        } else if (notificationManager.canUseFullScreenIntent().not()) {
            // The user has to allow it on this package's settings page; the callback gets false
            // right away, so callers must check again once the user returns.
            Intent(Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT).apply {
                data = Uri.parse("package:${activity.packageName}")
                activity.startActivity(this)
            }
            action(false)
        } else {
            action(true)
        }
    }

    override fun hasPermission(permissionId: String): Boolean {
        return ContextCompat.checkSelfPermission(
            activity, permissionId
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Returns true for an empty list. The inner call resolves to the single-String overload rather
     * than to itself, and after one failure the rest are skipped: granted, denied, X gives true,
     * then false, and X is never checked.
     */
    private fun hasPermission(vararg permissionId: String) : Boolean {
        var hasPermission = true
        permissionId.forEach { id -> hasPermission = hasPermission && hasPermission(id) }
        return hasPermission
    }

    fun request(vararg permissions: String, action: (Boolean) -> Unit) {
        this.action = action
        // Every listed permission is launched, including ones already granted, so the result map
        // holds each of them.
        if (hasPermission(*permissions)) action(true) else requestPermission.launch(arrayOf(*permissions))
    }

    override fun request(permissionId: String, action: (Boolean) -> Unit) {
        // The spread makes this call resolve to the vararg overload instead of recursing into
        // itself.
        request(*arrayOf(permissionId), action = action)
    }

}
