/*
 * Guards against repeated navigation and dialogs. navigateSafe navigates only from the expected
 * current destination, and showSafely shows a dialog only when no fragment holds its tag and the
 * dialog is not already added.
 */
package be.nordeno.cloudcall.util.ext

import androidx.annotation.IdRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.NavDirections

fun NavController.navigateSafe(@IdRes expectedCurrentDestinationId: Int, directions: NavDirections) {
    if (currentDestination?.id == expectedCurrentDestinationId) {
        navigate(directions)
    }
}

fun DialogFragment.showSafely(manager: FragmentManager, tag: String) {
    if (manager.findFragmentByTag(tag) == null && this.isAdded.not()) show(manager, tag)
}
