/*
 * Declares synchronous grant checks and asynchronous requests whose Boolean callback reports
 * whether the asked-for permissions ended up granted.
 */
package be.nordeno.cloudcall.permission

import android.os.Build
import androidx.annotation.RequiresApi

interface PermissionHandler {

    fun hasCameraPermission(): Boolean
    fun hasMicPermission(): Boolean
    fun hasContactsPermission(): Boolean
    fun hasPermission(permissionId: String): Boolean
    fun hasReadPhoneStatePermission(): Boolean

    fun hasBtPermission(): Boolean
    fun hasCallPhonePermission(): Boolean
    fun hasFullScreenIntentPermission(): Boolean

    fun requestCameraPermission(action: (Boolean) -> Unit)
    fun requestMicPermission(action: (Boolean) -> Unit)
    fun requestContactsPermission(action: (Boolean) -> Unit)
    fun requestPostNotifications(action: (Boolean) -> Unit)
    /**
     * Both permissions share one callback, so a single Boolean covers the pair.
     */
    fun requestMicAndCamPermissions(action: (Boolean) -> Unit)
    fun requestBtPermission(action: (Boolean) -> Unit)
    fun requestReadPhoneStatePermission(action: (Boolean) -> Unit)
    fun requestCallPhonePermission(action: (Boolean) -> Unit)
    /**
     * Callers must confirm the device runs API 33 or later before calling this.
     */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun requestFullScreenIntentPermission(action: (Boolean) -> Unit)
    /**
     * Accepts any permission string, for permissions that have no dedicated method.
     */
    fun request(permissionId: String, action: (Boolean) -> Unit)
}
