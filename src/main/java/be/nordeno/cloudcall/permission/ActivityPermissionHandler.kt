/*
 * Shares the permission logic with a FragmentActivity, registering the request launcher on it.
 */
package be.nordeno.cloudcall.permission

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject

class ActivityPermissionHandler @Inject constructor(
    activity: FragmentActivity
) : PermissionHandlerImpl(activity, activity::registerForActivityResult)
