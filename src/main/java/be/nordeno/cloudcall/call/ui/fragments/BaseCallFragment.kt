/*
 * Builds the call screen's mic and audio-route controls from a view model's flows, and picks an
 * audio route automatically as devices appear. onViewCreated starts four collectors tied to the
 * view lifecycle's STARTED state. One auto-selects routes, one updates the route button, one opens
 * the route picker dialog and one tints the mic button by mute state. The shared
 * Flags.isSelfSelectedAudioRoute records that a route was chosen in the picker or by a newly
 * connected device, which stops the automatic fallback from overriding that choice.
 */
package be.nordeno.cloudcall.call.ui.fragments

import android.app.AlertDialog
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.call.ui.adapters.AudioRoute
import be.nordeno.cloudcall.call.ui.adapters.AudioRouteAdapter
import be.nordeno.cloudcall.call.ui.viewmodels.BaseCallViewModel
import be.nordeno.cloudcall.data.sip.CallAudioRoute
import be.nordeno.cloudcall.databinding.FragmentCallBinding
import be.nordeno.cloudcall.util.Flags
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class BaseCallFragment : Fragment() {

    /**
     * Set in onCreateView. Every UI method reads it, so calling one earlier throws an
     * uninitialized-property error.
     */
    protected lateinit var binding: FragmentCallBinding
    /**
     * True from show() until the picker is dismissed. It gates the live refresh of the open
     * dialog's list.
     */
    private var isDialogShown = false
    open val viewModel: BaseCallViewModel by viewModels()

    /**
     * The route set from the last emission, kept so the next emission can work out which routes
     * were just added.
     */
    internal var previousRoutes: Set<CallAudioRoute> = emptySet()
    /**
     * A cached copy of the view model's current route, refreshed on each available-routes emission
     * and whenever the picker opens.
     */
    var audioRoute = CallAudioRoute.UNSELECTED

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCallBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.micButton.setOnClickListener {
            viewModel.setMuted()
        }

        // Automatic route selection: runs on every change in the available routes while the view
        // is at least STARTED.
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {

                viewModel.availableAudioRoutesFlow.collect {


                    val currentRoutes = it.toSet()
                    // Example: previous {RECEIVER} and current {RECEIVER, HEADSET} give {HEADSET}.
                    // On the first emission previousRoutes is empty, so every route counts as new.
                    val newRoutes = (currentRoutes - previousRoutes)
                    previousRoutes = currentRoutes
                    audioRoute = viewModel.getCallAudioRoute()
                    previousRoutes = it.toSet()

                    // With exactly two routes available, the explicit-choice flag is cleared, so
                    // the fallback below may pick a route again.
                    if(previousRoutes.size == 2){
                        Flags.isSelfSelectedAudioRoute = false
                    }


                    // A single newly connected device takes over the audio route
                    if (newRoutes.size == 1) {
                        // Bluetooth SCO is checked before the headset. The early return skips the
                        // fallback for this emission, and the flag keeps later emissions from
                        // undoing the choice.
                        if (newRoutes.contains(CallAudioRoute.BLUETOOTH_SCO)) {
                            viewModel.setCallAudioRoute(CallAudioRoute.BLUETOOTH_SCO)
                            Flags.isSelfSelectedAudioRoute = true
                            return@collect
                        }
                        if (newRoutes.contains(CallAudioRoute.HEADSET)) {
                            viewModel.setCallAudioRoute(CallAudioRoute.HEADSET)
                            Flags.isSelfSelectedAudioRoute = true
                            return@collect
                        }
                    }

                    // Fallback order: a wired headset first, then Bluetooth SCO only when no
                    // headset is present, then the receiver only when nothing is selected yet.
                    // Each branch is skipped when that route is already active, so the same route
                    // is not set again.
                    if (it.contains(CallAudioRoute.HEADSET) && !Flags.isSelfSelectedAudioRoute && audioRoute != CallAudioRoute.HEADSET) {
                        Flags.isSelfSelectedAudioRoute = false
                        viewModel.setCallAudioRoute(CallAudioRoute.HEADSET)
                    } else if (it.contains(CallAudioRoute.BLUETOOTH_SCO) && !it.contains(CallAudioRoute.HEADSET) && !Flags.isSelfSelectedAudioRoute && audioRoute != CallAudioRoute.BLUETOOTH_SCO) {
                        Flags.isSelfSelectedAudioRoute = false
                        viewModel.setCallAudioRoute(CallAudioRoute.BLUETOOTH_SCO)
                    } else if (audioRoute == CallAudioRoute.UNSELECTED) {
                        Flags.isSelfSelectedAudioRoute = false
                        val defaultRoute = when {
                            it.contains(CallAudioRoute.RECEIVER) -> CallAudioRoute.RECEIVER
                            else -> CallAudioRoute.UNSELECTED
                        }
                        if (defaultRoute != CallAudioRoute.UNSELECTED) {
                            viewModel.setCallAudioRoute(defaultRoute)
                        }
                    }
                }
            }
        }


        // The click listener is replaced on each emission, so a tap passes the latest emission to
        // setCallAudioRoute.
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.audioRoutesFlow.collect {
                    binding.audioRouteButton.setOnClickListener { view ->
                        viewModel.setCallAudioRoute(it)
                    }
                    setAudioRouteIcon(it.currentAudioRoute)
                }
            }
        }

        // Each emission opens a new picker dialog listing the given routes.
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.audioRoutes.collect {
                    showAvailableAudioRoutes(it.toMutableList())
                }
            }
        }

        // A true mute state gives the selected colors: a white background with the selected icon
        // tint.
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.audioMuteFlow.collect {
                    val colorPair = getColorPair(it)
                    with(binding.micButton) {
                        backgroundTintList = ColorStateList.valueOf(colorPair.first)
                        imageTintList = ColorStateList.valueOf(colorPair.second)
                    }
                }
            }
        }

        // Back closes the whole hosting activity. The callback is removed when the view lifecycle
        // ends.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    requireActivity().finish()
                }
            })
    }

    /**
     * Both Bluetooth kinds share one icon. UNSELECTED and RECEIVER get the unselected colors, and
     * every other route gets the selected colors.
     */
    internal fun setAudioRouteIcon(currentAudioRoute: CallAudioRoute) {
        val audioRouteIcon = when (currentAudioRoute) {
            CallAudioRoute.HEADSET -> R.drawable.ic_route_headset
            CallAudioRoute.BLUETOOTH_SCO, CallAudioRoute.BLUETOOTH_A2DP -> R.drawable.ic_route_bluetooth
            else -> R.drawable.ic_volume_up
        }

        binding.audioRouteButton.setImageResource(audioRouteIcon)

        val colorPair = when (currentAudioRoute) {
            CallAudioRoute.UNSELECTED, CallAudioRoute.RECEIVER -> {
                getColorPair(false)
            }
            else -> getColorPair(true)
        }

        with(binding.audioRouteButton) {
            backgroundTintList = ColorStateList.valueOf(colorPair.first)
            imageTintList = ColorStateList.valueOf(colorPair.second)
        }
    }

    /**
     * Returns background color first and icon tint second.
     */
    internal fun getColorPair(stateSelected: Boolean) =
        when (stateSelected) {
            true -> Pair(
                requireContext().getColor(R.color.white),
                requireContext().getColor(R.color.call_screen_selected_icon_color)
            )
            false -> Pair(
                requireContext().getColor(R.color.call_screen_btn_bg),
                requireContext().getColor(R.color.white)
            )
        }

    /**
     * Refreshes an open picker. The receiver is removed when a headset is present, and the view
     * model's current route is marked. Example: [RECEIVER, HEADSET] with HEADSET current gives one
     * checked HEADSET row.
     */
    fun updateAudioRoutes(newRoutes: List<CallAudioRoute>, adapter: AudioRouteAdapter) {
        val mergedRoutes = newRoutes.toMutableList()
        if (mergedRoutes.contains(CallAudioRoute.HEADSET)) {
            mergedRoutes.remove(CallAudioRoute.RECEIVER)
        }
        val currentAudioRoute = viewModel.getCallAudioRoute()
        val audioRouteList = mergedRoutes.map { route ->
            AudioRoute(route, route == currentAudioRoute)
        }
        adapter.submitList(audioRouteList)
    }

    /**
     * Applies the same receiver filter as updateAudioRoutes and refreshes the audioRoute cache, so
     * the row for the active route is marked.
     */
    internal fun showAvailableAudioRoutes(audioRoutes: List<CallAudioRoute>) {
        val context = requireContext()
        audioRoute = viewModel.getCallAudioRoute()
        // The receiver is hidden while a headset is connected
        val audioRouteList = audioRoutes.filter { it != CallAudioRoute.RECEIVER || !audioRoutes.contains(CallAudioRoute.HEADSET) }
            .map { route ->
                AudioRoute(route, route == audioRoute)
            }

        val dialogView =
            LayoutInflater.from(context).inflate(R.layout.dialog_audio_routes, null)
        val recyclerView = dialogView.findViewById<RecyclerView>(R.id.recyclerViewAudioRoute)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // A tap sets the route and marks it as an explicit choice, which blocks the automatic
        // fallback until the flag is cleared.
        val adapter = AudioRouteAdapter(context) { selectedRoute ->
            viewModel.setCallAudioRoute(selectedRoute)
            Flags.isSelfSelectedAudioRoute = true
        }
        recyclerView.adapter = adapter
        adapter.submitList(audioRouteList)

        val alertDialog = AlertDialog.Builder(context)
            .setView(dialogView)
            .create()

        // A transparent window background lets the inflated layout's own background show.
        alertDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        alertDialog.show()

        isDialogShown = true

        // Declared before the dismiss listener so the listener can cancel the job assigned after
        // it.
        var updateJob: Job? = null
        alertDialog.setOnDismissListener {
            isDialogShown = false
            updateJob?.cancel()
        }

        // Keeps the open dialog's list in step with route changes. Collection is cancelled when
        // the dialog is dismissed.
        updateJob = viewLifecycleOwner.lifecycle.coroutineScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.audioRoutesFlow.collect {
                    if (isDialogCurrentlyVisible()) {
                        updateAudioRoutes(it.availableAudioRoutes, adapter)
                    }
                }
            }
        }
    }

    /**
     * Reports the flag kept by showAvailableAudioRoutes and its dismiss listener.
     */
    fun isDialogCurrentlyVisible(): Boolean {
        return isDialogShown
    }
}
