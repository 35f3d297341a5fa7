/*
 * Shows a dial pad that types into a number field, places calls using that text and any contact
 * stored in the field's tag, and displays the state of the selected SIP account. onViewCreated
 * wires the keypad and buttons. It then starts coroutines that collect view-model flows while the
 * view is at least STARTED and push each value into the binding, either directly or through
 * collector objects. Those collectors call back into updateAccountInfo and updatePresence, which
 * share the binding, the colour animator and global Flags that decide when an activity indicator
 * replaces the presence dot. The binding is assigned in onCreateView, and every other member that
 * touches it relies on that having happened first.
 */
package be.nordeno.cloudcall.main.ui.fragments

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController

import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.databinding.FragmentKeypadBinding
import be.nordeno.cloudcall.di.PermissionHandlerFragment
import be.nordeno.cloudcall.domain.models.Contact
import be.nordeno.cloudcall.domain.models.PresenceState
import be.nordeno.cloudcall.domain.models.RegState
import be.nordeno.cloudcall.domain.models.Source
import be.nordeno.cloudcall.domain.models.displayName
import be.nordeno.cloudcall.domain.sip.SipAccountState
import be.nordeno.cloudcall.main.ui.viewmodels.DndViewModel
import be.nordeno.cloudcall.main.ui.viewmodels.KeypadViewModel
import be.nordeno.cloudcall.permission.PermissionHandler
import be.nordeno.cloudcall.util.Flags
import be.nordeno.cloudcall.util.getColorRes
import be.nordeno.cloudcall.util.ext.getRegStateColor
import be.nordeno.cloudcall.util.ext.hideKeyboard
import be.nordeno.cloudcall.util.ext.navigateSafe

import com.google.android.material.floatingactionbutton.FloatingActionButton

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

import me.ibrahimsn.lib.PhoneNumberKit

@AndroidEntryPoint
class KeypadFragment : Hilt_KeypadFragment() {
    override val viewModel: KeypadViewModel by viewModels()
    internal val dndViewModel: DndViewModel by viewModels()
    internal lateinit var binding: FragmentKeypadBinding
    override fun getSource(): String = "Keypad"
    /**
     * Holds the pulse animation started by updateAccountInfo so that the next update or
     * onDestroyView can stop it; it stays null while states use a single colour.
     */
    private var colorAnimator: ValueAnimator? = null
    /**
     * Lives across view recreations, so a second onViewCreated does not start another conference
     * collector while the first is still active.
     */
    private var confCallingJob: Job? = null

    @Inject
    lateinit var phoneNumberKit: PhoneNumberKit

    @PermissionHandlerFragment
    @Inject
    lateinit var permissionHandler: PermissionHandler

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = FragmentKeypadBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            number.hideKeyboard()
            // Every edit clears the tag, so a previously matched contact is dropped once the text
            // changes; the call button reads this tag to choose the display name and source.
            number.doOnTextChanged { _, _, _, _ ->
                number.tag = null
            }
            // Formats the number, matches a contact and shows the delete button as it is typed.
            number.addTextChangedListener(NumberTextWatcher(binding, this@KeypadFragment))
            // When the subscription flag is set and the device is online, the activity indicator
            // is shown until a later presence or account update hides it.
            if (Flags.isSubscriptionChanged && viewModel.isInternetConnected) {
                showActivityIndicator(true)
            }

            // Touching the input switches from the formatted text back to the editable field;
            // returning false lets the touch still reach the field.
            numberInput.setOnTouchListener { _, _ ->
                showFormattedNumber(false)
                false
            }

            // The keypad writes into the field itself, so the soft keyboard stays hidden
            number.showSoftInputOnFocus = false
            // The keypad edits through an input connection created by the field itself, so key
            // presses follow the normal editing path and the text watchers fire.
            keypad.inputConnection = number.onCreateInputConnection(EditorInfo())

            delete.setOnClickListener { keypad.deleteChar() }
            // A long press clears the whole number; returning true consumes the event so no click
            // follows it.
            delete.setOnLongClickListener {
                keypad.clearText()
                true
            }

            btnCall.setOnClickListener {
                // An empty field works as redial: the first press fills in the last dialed number
                // with the cursor at its end, and a second press dials it.
                if (number.text.isNullOrEmpty()) {
                    number.setText(viewModel.lastDialedNumber)
                    number.setSelection(viewModel.lastDialedNumber.length)
                } else {
                    viewModel.setUserLastDialedNumber(number.text.toString())
                    val number = binding.number.text.toString()
                    val tag = binding.number.tag
                    // The cast is nullable, so an untagged field yields null and the call falls
                    // back to the raw number as name and the Native source.
                    val contact = tag as Contact?
                    val displayName = contact?.displayName() ?: number
                    val source = contact?.source ?: Source.Native
                    dialNumber(displayName, number, source)
                }
            }

            dndListButton.setOnClickListener {
                findNavController().navigateSafe(
                    R.id.keypadFragment,
                    KeypadFragmentDirections.actionKeypadFragmentToDndFragment()
                )
            }

            // The collectors below are tied to the view lifecycle, so they pause when the view
            // stops and end when it is destroyed, never writing to a binding from an old view.
            val viewLifecycle = viewLifecycleOwner.lifecycle

            viewLifecycle.coroutineScope.launch {
                viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // The presence of the default account is read from the engine's presence map.
                    viewModel.presenceFlow.collect(PresenceCollector(this@KeypadFragment))
                }
            }

            viewLifecycle.coroutineScope.launch {
                viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.formattedNumber.collect(FormattedNumberCollector(this@KeypadFragment, binding))
                }
            }

            // Set once from the calling mode when the view is created; later presence updates
            // change only its tint.
            presenceIndicator.viewVisibility(dndViewModel.isCallingModeSoftphone())

            viewLifecycle.coroutineScope.launch {
                viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.matchedContact.collect(ContactCollector(this@KeypadFragment, binding))
                }
            }

            viewLifecycle.coroutineScope.launch {
                viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.loading.collect {
                        btnCall.setLoading(it)
                    }
                }
            }

            viewLifecycle.coroutineScope.launch {
                viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Null values are skipped, and each non-null value resets the field and its
                    // contact tag after a call starts.
                    viewModel.callInitiatedFlow
                        .filterNotNull()
                        .collect {
                            number.text?.clear()
                            number.tag = null
                        }
                }
            }

            viewLifecycle.coroutineScope.launch {
                viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.terminatingFlow.collect {
                        progressbar.visibility = View.GONE
                    }
                }
            }

            viewLifecycle.coroutineScope.launch {
                viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Only the default account's state is shown.
                    viewModel.registrationStateFlow.collect(SipAccountStateCollector(this@KeypadFragment, binding))
                }
            }

            // The keys take their in-call text sizes while a call is active.
            viewLifecycle.coroutineScope.launch {
                repeatCollectLists(viewLifecycle, Lifecycle.State.STARTED, viewModel.activeCallsFlow, this@KeypadFragment)
            }

            // Tied to the fragment lifecycle rather than the view lifecycle
            if (confCallingJob?.isActive != true) confCallingJob = lifecycle.coroutineScope.launch {
                lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Conference mode is true only with at least two active calls: a null list or
                    // a single call gives false, while a list of size 2 gives true.
                    viewModel.activeCallsFlow.collect { activeCallList ->
                        viewModel.setIsConfCalling(activeCallList != null && activeCallList.size > 1)
                    }
                }
            }
        }
    }

    private fun addSubscription(number: String) {
        viewModel.addSubscription(number)
    }

    /**
     * Maps the registration state to the username text, the spinner and the colours. REGISTERED
     * shows the username and hides the spinner, the five in-progress states show the registering
     * text with the spinner, and every other state shows the failure text without it.
     */
    internal fun updateAccountInfo(sipAccount: SipAccountState) {
        binding.displayNameView.text = sipAccount.displayName

        binding.usernameView.text = when (sipAccount.regState) {
            RegState.REGISTERED -> {
                // Runs on every REGISTERED update, so the subscription request is sent to the view
                // model again each time that state is emitted.
                addSubscription(sipAccount.username)
                binding.progressBarRegistering.visibility = View.GONE
                sipAccount.username
            }

            RegState.DISCOVERING,
            RegState.PUSH_HANDSHAKE,
            RegState.REGISTERING,
            RegState.UNREGISTERING,
            RegState.NOT_REGISTERED,
            -> {
                binding.progressBarRegistering.visibility = View.VISIBLE
                requireContext().getString(R.string.general_registering)
            }

            else -> {
                binding.progressBarRegistering.visibility = View.GONE
                requireContext().getString(R.string.general_register_failed)
            }
        }
        if (dndViewModel.isDNDEnabled()) {
            binding.notRinging.visibility = View.VISIBLE
            binding.notRinging.text = getString(R.string.general_not_ringing)
        } else {
            binding.notRinging.visibility = View.GONE
        }
        // The dropdown arrow appears only with more than one account, and the click handler checks
        // the same count, so with a single account tapping does nothing.
        binding.accountDropdown.visibility =
            if (viewModel.accountCount > 1) View.VISIBLE else View.GONE
        binding.selectAccountView.setOnClickListener {
            if (viewModel.accountCount > 1) {
                findNavController().navigateSafe(
                    R.id.keypadFragment,
                    KeypadFragmentDirections.actionKeypadFragmentToAccountsFragment()
                )
            }
        }

        // One colour means a steady state; two colours, say a and b, run an animator from a to b
        // and back every 600 ms each way without end.
        val colorInt: List<Int> =
            requireContext().getRegStateColor(sipAccount.regState)
        // The previous animator is ended first, so its update listener no longer overwrites the
        // colours applied below.
        colorAnimator?.end()
        if (colorInt.count() == 1) {
            binding.displayNameView.setTextColor(colorInt[0])
            binding.usernameView.setTextColor(colorInt[0])
            binding.notRinging.setTextColor(colorInt[0])
        } else {
            // Pulse the account texts between the two state colours
            colorAnimator = ValueAnimator().apply {
                setIntValues(colorInt[0], colorInt[1])
                setEvaluator(ArgbEvaluator())
                // Only the name and username pulse; the not-ringing text keeps whatever colour it
                // had before.
                addUpdateListener { animator ->
                    val colorValue = animator.animatedValue as Int
                    binding.displayNameView.setTextColor(colorValue)
                    binding.usernameView.setTextColor(colorValue)
                }
                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE
                duration = 600L
            }
            colorAnimator?.start()
        }
        // While the subscription flag is set, the activity indicator is shown for a registered
        // account and hidden otherwise.
        if (sipAccount.regState != RegState.REGISTERED) {
            if (Flags.isSubscriptionChanged)
                showActivityIndicator(false)
        } else {
            if (Flags.isSubscriptionChanged)
                showActivityIndicator(true)
        }
    }

    /**
     * Resets the field and its tag in the same way as the callInitiatedFlow collector.
     */
    override fun legacyCallInitiated() {
        binding.number.setText("")
        binding.number.tag = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The animator's listener writes to the binding, so it is cancelled together with the view
        // it updates.
        colorAnimator?.cancel()
        colorAnimator = null
        binding.progressbar.visibility = View.GONE
    }

    /**
     * Exactly one of the formatted view and the editable field is visible at a time.
     */
    internal fun showFormattedNumber(show: Boolean) {
        binding.formattedNumber.viewVisibility(show)
        binding.number.viewVisibility(!show)
    }

    internal fun updatePresence(presenceStatus: PresenceState) {
        // Any presence update clears the subscription flag, so later account updates stop
        // switching the activity indicator.
        Flags.isSubscriptionChanged = false
        viewModel.getDefaultAccountWithState()?.let {
            // On the first update after app start, with an unregistered account and a non-empty
            // phonebook, only the start flag is cleared and the indicator stays visible; otherwise
            // it is hidden. Without a default account, neither happens.
            if (Flags.isAppStarted && it.regState.toString() != "REGISTERED" && !Flags.isPhonebookEmpty) {
                Flags.isAppStarted = false
            } else {
                showActivityIndicator(false)
            }
        }
        // While unregistering, the dot is tinted transparent, so it disappears without any change
        // to its visibility.
        val colorRes = if (Flags.isSoftphoneUnregistering) R.color.transparent else presenceStatus.getColorRes()
        ViewCompat.setBackgroundTintList(
            binding.presenceIndicator,
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(), colorRes
                )
            )
        )
    }

    private fun showActivityIndicator(show: Boolean) {
        with(binding) {
            // Only in softphone mode, where the progress bar takes the place of the DND button and
            // the presence dot; other modes leave all three untouched.
            if (viewModel.isCallingModeSoftphone) {
                dndListButton.viewVisibility(!show)
                presenceIndicator.viewVisibility(!show)
                progressBar.viewVisibility(show)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Dropping focus and moving the cursor to the end makes the next keypad press land after
        // the existing digits.
        with(binding.number) {
            clearFocus()
            setSelection(text?.length ?: 0)
        }
    }

    internal fun View.viewVisibility(show: Boolean) {
        // GONE rather than INVISIBLE, so hidden views take no space in the layout.
        visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * While a dial is in progress the call button is disabled and dimmed, so it can't dial twice.
     */
    private fun FloatingActionButton.setLoading(loading: Boolean) {
        isEnabled = !loading
        alpha = if (loading) 0.5f else 1f
    }
}
