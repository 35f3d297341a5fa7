/*
 * Holds the about screen's pending link: each click handler writes one fixed URL constant into a
 * StateFlow, and clearUrl sets it back to empty. Because a StateFlow drops updates equal to its
 * current value, clearing between clicks is what lets a second click on the same link emit again.
 * The version strings are fixed literals here, not read from the installed package.
 */
package be.nordeno.cloudcall.main.ui.viewmodels

import be.nordeno.cloudcall.common.viewmodels.BaseViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class AboutViewModel @Inject constructor() : BaseViewModel() {

    companion object {
        const val CLOUDCALL_URL = "https://www.vendor.example"
        const val TWITTER_URL = "https://twitter.com/ExampleVendor"
        const val INSTA_URL = "https://www.instagram.com/examplevendor"
        const val FB_URL = "https://www.facebook.com/ExampleVendor"
        const val LINKEDIN_URL = "https://www.linkedin.com/company/examplevendor"
    }

    /**
     * An empty string means no link is waiting to be opened.
     */
    private val _url: MutableStateFlow<String> = MutableStateFlow("")
    val url: StateFlow<String> = _url.asStateFlow()

    val versionName: String get() = "6.4"

    val versionCode: String get() = "227"

    val cloudCallUrl get() = CLOUDCALL_URL

    fun onVisitCloudCallClicked() {
        updateUrl(CLOUDCALL_URL)
    }

    fun onTwitterClicked() {
        updateUrl(TWITTER_URL)
    }

    fun onInstagramClicked() {
        updateUrl(INSTA_URL)
    }

    fun onFbClicked() {
        updateUrl(FB_URL)
    }

    fun onLinkedInClicked() {
        updateUrl(LINKEDIN_URL)
    }

    fun clearUrl() {
        _url.update { "" }
    }

    private fun updateUrl(url: String) {
        // update with a constant lambda simply replaces the value, whatever it was before.
        _url.update { url }
    }
}
