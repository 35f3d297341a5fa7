/*
 * Wraps a fragment as a zero-argument function that returns that same fragment on every call.
 */
package be.nordeno.cloudcall.main.ui.fragments

import androidx.fragment.app.Fragment

class FragmentProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
