/*
 * Shows the app version and four social-media links, sends each link click to the view model, and
 * opens any URL string the view model emits with an ACTION_VIEW intent. The URL collector runs on
 * the view's lifecycle and clears each URL through the view model after opening it.
 */
package be.nordeno.cloudcall.main.ui.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle

import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.databinding.FragmentAboutBinding
import be.nordeno.cloudcall.main.ui.viewmodels.AboutViewModel

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.launch

@AndroidEntryPoint
class AboutFragment : Hilt_AboutFragment<FragmentAboutBinding>(FragmentAboutBinding::inflate) {

    override val viewModel: AboutViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireBinding().let {
            it.appVersion.text = getString(R.string.general_app_version, viewModel.versionName)
            it.twitterView.setOnClickListener { viewModel.onTwitterClicked() }
            it.instaView.setOnClickListener { viewModel.onInstagramClicked() }
            it.fbView.setOnClickListener { viewModel.onFbClicked() }
            it.linkedinView.setOnClickListener { viewModel.onLinkedInClicked() }
        }

        // Open each non-empty URL emitted while the view is at least started
        val urlFlow = viewModel.url
        val lifecycle = viewLifecycleOwner.lifecycle
        lifecycle.coroutineScope.launch {
            // repeatOnLifecycle cancels the collection when the view drops below STARTED and
            // restarts it when the view starts again, so no activity is launched while the view is
            // stopped.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                urlFlow.collect { url ->
                    if(url.isNotEmpty()) {
                        openUrl(url)
                        // Clearing comes after startActivity, so the view model's URL is reset
                        // only once the intent has been started.
                        viewModel.clearUrl()
                    }
                }
            }
        }
    }

    fun openUrl(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun toolbar(): Toolbar = requireBinding().toolbar

}
