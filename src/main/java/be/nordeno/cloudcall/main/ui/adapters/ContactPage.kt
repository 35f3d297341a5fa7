/*
 * A pager tab: a title plus a lambda that builds its fragment on demand.
 */
package be.nordeno.cloudcall.main.ui.adapters

import androidx.fragment.app.Fragment

data class ContactPage(
    val fragment: () -> Fragment,
    val title: String
)
