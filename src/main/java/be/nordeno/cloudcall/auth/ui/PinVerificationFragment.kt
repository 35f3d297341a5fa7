/*
 * Lets the user enter a PIN and submit it for authorization together with a device id, showing a
 * progress bar while the request runs. An empty or blank PIN is not sent: the fragment hides the
 * bar and shows a validation message instead. The overridden onAuthResponse hides the bar, and the
 * empty-PIN branch calls it directly.
 */
package be.nordeno.cloudcall.auth.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.databinding.FragmentPinBinding
import be.nordeno.cloudcall.util.getDeviceUniqueId
import be.nordeno.cloudcall.util.showMessage
import dagger.hilt.android.AndroidEntryPoint

//fragment to validate PIN
@AndroidEntryPoint
class PinVerificationFragment : Hilt_PinVerificationFragment<FragmentPinBinding>(FragmentPinBinding::inflate) {

    override val viewModel: PinVerificationViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireBinding().apply {
            btnSubmit.setOnClickListener {

                if (pinView.text.toString().trim().isNotEmpty()) {
                    //show loading
                    showProgress()
                    //submit PIN
                    val pin = pinView.text.toString()
                    // The device id from getDeviceUniqueId is sent with the PIN, so the
                    // authorization is tied to this device.
                    viewModel.authorizeUser(pin, getDeviceUniqueId(requireContext()))
                }
                else{
                    //hide loading
                    onAuthResponse()

                    showMessage(requireContext(),getString(R.string.validate_activation_code))
                }
            }
            btnBack.setOnClickListener {

                // Returns to the previous navigation destination without submitting anything.
                findNavController().navigateUp()
            }
        }

    }

    override fun onAuthResponse(){

        hideProgress();
    }

    //show progress for network operation
    private fun showProgress() {
        requireBinding().progressbar.visibility = View.VISIBLE
    }

    //hide progress for network operation
    private fun hideProgress() {
        requireBinding().progressbar.visibility = View.GONE
    }
}
