/*
 * Shares the permission logic with a Fragment, which must already be attached to an activity or
 * requireActivity throws.
 */
package be.nordeno.cloudcall.permission

import androidx.fragment.app.Fragment
import javax.inject.Inject

class FragmentPermissionHandler @Inject constructor(
    fragment: Fragment
) : PermissionHandlerImpl(fragment.requireActivity(), fragment::registerForActivityResult)
