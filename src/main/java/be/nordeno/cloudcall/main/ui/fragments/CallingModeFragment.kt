/*
 * Shows a settings screen where the user picks one of two calling modes, softphone or cloud call,
 * shown as two checkboxes that act as a single choice. The preference list is wrapped in a layout
 * with a back-navigating toolbar. Click handling keeps exactly one box checked and tells the view
 * model to initialize for softphone or de-initialize for cloud call. Three view-model flows
 * collected while the view exists can also change which box is checked and whether the boxes can
 * be used; the latest emission wins.
 */
package be.nordeno.cloudcall.main.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.databinding.PrefLayoutBinding
import be.nordeno.cloudcall.main.ui.viewmodels.CallingModeViewModel
import be.nordeno.cloudcall.main.ui.widget.PreferenceCheckBox
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CallingModeFragment : Hilt_CallingModeFragment(), Preference.OnPreferenceClickListener {
    private val viewModel: CallingModeViewModel by viewModels()
    /**
     * The box treated as the current choice. It stays null until a stored checked state, a click
     * or a flow emission sets it.
     */
    private var lastCheckedPreference: PreferenceCheckBox? = null
    private lateinit var localBiding: PrefLayoutBinding
    /**
     * Null until onViewCreated runs, and null if the preference XML has no box with that key.
     */
    var prefCloudCall: PreferenceCheckBox? = null
    var prefSoftphone: PreferenceCheckBox? = null

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Must run before the XML is inflated so that the boxes read and write their checked state
        // in this named file.
        preferenceManager.sharedPreferencesName = getString(R.string.preference_file_name)
        setPreferencesFromResource(R.xml.preference_calling_mode, rootKey)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The preference list view is nested inside prefView, and the wrapper's root is returned
        // so the layout's toolbar shows above the list.
        localBiding = PrefLayoutBinding.inflate(inflater, container, false)
        localBiding.prefView.addView(view)
        return localBiding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view here is the binding root, so the toolbar is looked up in the wrapper layout. If
        // it is missing, the toolbar setup is skipped.
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar?.let { toolbarWidget ->
            toolbarWidget.setNavigationIcon(R.drawable.ic_back)
            toolbarWidget.setNavigationOnClickListener { findNavController().navigateUp() }
            toolbarWidget.title = getString(R.string.title_calling_mode)
        }

        prefSoftphone = findPreference(getString(R.string.preference_property_softphone))
        prefCloudCall = findPreference(getString(R.string.preference_property_legacy_call))
        prefSoftphone?.let { handlePreference(it) }
        prefCloudCall?.let { handlePreference(it) }

        val enableSoftphone = viewModel.enableSoftphone
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            // Collection starts once the view lifecycle reaches CREATED and is cancelled when the
            // view is destroyed.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                enableSoftphone.collect { isEnabled ->
                    prefSoftphone?.isEnabled = isEnabled
                }
            }
        }

        // Each emission checks cloud call and disables both boxes when the emitted value is true.
        val terminatingFlow = viewModel.terminatingFlow
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                terminatingFlow.collect { isTerminating ->
                    selectCallingModeAndDisableOptions(isTerminating, true)
                }
            }
        }

        // Each emission checks softphone and disables both boxes when the emitted value is true.
        val enableSoftphoneFlow = viewModel.enableSoftphoneFlow
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                enableSoftphoneFlow.collect { isEnableSoftphone ->
                    selectCallingModeAndDisableOptions(isEnableSoftphone, false)
                }
            }
        }
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        return if (preference is PreferenceCheckBox) {
            // A click on the current choice re-checks it, so the user cannot leave both boxes
            // unchecked.
            if (preference == lastCheckedPreference) {
                preference.setChecked(true)
                true
            } else {
                updatePreferenceState(preference)
                true
            }
        } else {
            // Every path reports the click as handled.
            true
        }
    }

    private fun updatePreferenceState(preference: PreferenceCheckBox) {
        // The first selection has nothing to uncheck when no box was stored as checked.
        lastCheckedPreference?.let {
            it.setChecked(false)
        }
        preference.setChecked(true)
        lastCheckedPreference = preference
        if (preference.getKey() == getString(R.string.preference_property_softphone)) {
            viewModel.initialize()
        }

        // Choosing cloud call checks it and disables both boxes, so the mode cannot be switched
        // back from this screen.
        if (preference.getKey() == getString(R.string.preference_property_legacy_call)) {
            prefSoftphone?.let {
                it.setChecked(false)
                it.setEnabled(false)
            }
            prefCloudCall?.let {
                it.setChecked(true)
                it.setEnabled(false)
            }
            viewModel.deInit()
        }
    }

    private fun handlePreference(preference: PreferenceCheckBox) {
        // The softphone box is registered first, so if both were stored as checked, cloud call
        // becomes the current choice.
        if (preference.isChecked()) {
            lastCheckedPreference = preference
        }
        preference.setOnPreferenceClickListener(this)
    }

    /**
     * When selectCloudCall is true, the cloud-call box is checked and softphone unchecked; when
     * false, the reverse. When disableOptions is true, both boxes are disabled. This also updates
     * lastCheckedPreference to the box that is now checked.
     */
    internal fun selectCallingModeAndDisableOptions(
        disableOptions: Boolean,
        selectCloudCall: Boolean,
    ) {
        prefSoftphone?.let { pref ->
            pref.setChecked(!selectCloudCall)
            pref.setEnabled(!disableOptions)
        }
        prefCloudCall?.let { pref ->
            pref.setChecked(selectCloudCall)
            pref.setEnabled(!disableOptions)
        }
        lastCheckedPreference = if (selectCloudCall) prefCloudCall else prefSoftphone
    }
}
