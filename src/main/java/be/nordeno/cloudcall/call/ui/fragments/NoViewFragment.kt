/*
 * Declares a Fragment subclass that adds no members and overrides nothing.
 */
package be.nordeno.cloudcall.call.ui.fragments

import androidx.fragment.app.Fragment

class NoViewFragment: Fragment() {

}
