/*
 * Always returns the same fragment it was constructed with, as a no-argument producer.
 */
package be.nordeno.cloudcall.call.ui.fragments

import androidx.fragment.app.Fragment

internal class CallFragmentViewModelFragmentSupplier(
    private val fragment: Fragment,
) : () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }
}
