/*
 * Builds the NavDirections for moves that leave the preferences screen. The first seven methods
 * wrap a fixed action id in ActionOnlyNavDirections, which carries no arguments. The last three
 * delegate to NavigationMainDirections, which makes graph-level contact actions reachable from
 * this screen too. The private constructor leaves the companion object as the only entry point.
 */
package be.nordeno.cloudcall.main.ui.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import be.nordeno.cloudcall.NavigationMainDirections
import be.nordeno.cloudcall.R

public class PreferencesFragmentDirections private constructor() {
  public companion object {
    /**
     * An ActionOnlyNavDirections has an empty arguments Bundle, so the target screens receive
     * nothing from these seven actions.
     */
    public fun actionPreferencesFragmentToDndFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_preferencesFragment_to_dndFragment)

    public fun actionPreferencesFragmentToFollowMeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_preferencesFragment_to_followMeFragment)

    public fun actionPreferencesFragmentToLanguageFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_preferencesFragment_to_languageFragment)

    public fun actionPreferencesFragmentToCallQueuesFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_preferencesFragment_to_callQueuesFragment)

    public fun actionPreferencesFragmentToOutboundNumberFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_preferencesFragment_to_outboundNumberFragment)

    public fun actionPreferencesFragmentToAboutFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_preferencesFragment_to_aboutFragment)

    public fun actionPreferencesFragmentToSoundFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_preferencesFragment_to_soundFragment)

    /**
     * contactId and isContactPicker are passed through unchanged to become the arguments of the
     * returned direction.
     */
    public fun actionContactDetailsFragment(contactId: String, isContactPicker: Boolean):
        NavDirections = NavigationMainDirections.actionContactDetailsFragment(contactId,
        isContactPicker)

    /**
     * This takes the same two arguments as the contact-details action above, but it resolves
     * through a different graph-level action.
     */
    public fun actionPhonebookContactDetailsFragment(contactId: String, isContactPicker: Boolean):
        NavDirections = NavigationMainDirections.actionPhonebookContactDetailsFragment(contactId,
        isContactPicker)

    /**
     * Unlike the two contact-details actions above, this one takes no arguments.
     */
    public fun actionContactPickerFragment(): NavDirections =
        NavigationMainDirections.actionContactPickerFragment()
  }
}
