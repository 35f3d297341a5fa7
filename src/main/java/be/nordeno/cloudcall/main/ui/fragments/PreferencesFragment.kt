/*
 * Shows a preferences screen where each row opens its own settings screen through the navigation
 * graph. onViewCreated sets a click listener on each of seven rows: do-not-disturb, follow-me,
 * language, call queue, outbound number, sound and about. Each listener builds an action from
 * PreferencesFragmentDirections and hands it to the private navigate helper. That helper forwards
 * the action to navigateSafe. Listeners are attached after the superclass call because they read
 * the view binding through requireBinding.
 */
package be.nordeno.cloudcall.main.ui.fragments

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.databinding.FragmentPreferencesBinding
import be.nordeno.cloudcall.main.ui.viewmodels.PreferencesViewModel
import be.nordeno.cloudcall.util.ext.navigateSafe

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PreferencesFragment : Hilt_PreferencesFragment<FragmentPreferencesBinding>(FragmentPreferencesBinding::inflate) {

    /**
     * viewModels() scopes the view model to this fragment. It is created on first access and
     * survives configuration changes.
     */
    override val viewModel: PreferencesViewModel by viewModels()

    /**
     * Overrides the superclass hook so that it gets the toolbar from this screen's layout binding.
     */
    override fun toolbar(): Toolbar = requireBinding().toolbar

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireBinding().doNotDisturb.setOnClickListener {
            navigate(PreferencesFragmentDirections.actionPreferencesFragmentToDndFragment())
        }

        requireBinding().followMe.setOnClickListener {
            navigate(PreferencesFragmentDirections.actionPreferencesFragmentToFollowMeFragment())
        }

        requireBinding().language.setOnClickListener {
            navigate(PreferencesFragmentDirections.actionPreferencesFragmentToLanguageFragment())
        }

        requireBinding().callQueue.setOnClickListener {
            navigate(PreferencesFragmentDirections.actionPreferencesFragmentToCallQueuesFragment())
        }

        requireBinding().outboundNumber.setOnClickListener {
            navigate(PreferencesFragmentDirections.actionPreferencesFragmentToOutboundNumberFragment())
        }

        requireBinding().sound.setOnClickListener {
            navigate(PreferencesFragmentDirections.actionPreferencesFragmentToSoundFragment())
        }

        requireBinding().about.setOnClickListener {
            navigate(PreferencesFragmentDirections.actionPreferencesFragmentToAboutFragment())
        }
    }

    /**
     * All seven rows go through this one helper, so each move is passed to navigateSafe along with
     * R.id.preferencesFragment.
     */
    private fun navigate(direction: NavDirections) {
        findNavController().navigateSafe(R.id.preferencesFragment, direction)
    }
}
