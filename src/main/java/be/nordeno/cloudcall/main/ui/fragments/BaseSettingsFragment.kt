/*
 * Gives settings screens a view model shared by this base class. When the view is destroyed, it
 * cancels the view model's job and hides the progress view.
 */
package be.nordeno.cloudcall.main.ui.fragments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import be.nordeno.cloudcall.common.fragments.BaseFragment
import be.nordeno.cloudcall.main.ui.viewmodels.BaseSettingsViewModel

abstract class BaseSettingsFragment<VB: ViewBinding>(
    inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : BaseFragment<VB>(inflate) {

    /**
     * viewModels() scopes the view model to this fragment, so every subclass works with the same
     * BaseSettingsViewModel type.
     */
    override val viewModel: BaseSettingsViewModel by viewModels()

    /**
     * Hidden in onDestroyView, so subclasses must return a view that still exists at that point.
     */
    abstract val progressView: View

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.cancelJob()
        progressView.visibility = View.GONE
    }
}
