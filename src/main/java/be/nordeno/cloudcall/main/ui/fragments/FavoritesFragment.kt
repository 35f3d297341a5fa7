/*
 * Shows the user's favorites in a list that can be searched, reordered by drag, deleted by swipe,
 * tapped to call and long-pressed to copy a number. The view model supplies flows for favorites,
 * presence, search-bar visibility and loading, and the fragment collects each of them only while
 * its view is started. The fragment keeps a local copy of the favorites, which the reorder, delete
 * and long-click handlers read or change by position or id. Edit mode is switched by the Edit and
 * Done buttons; it turns drag editing on in the adapter and disables the add menu item.
 */
package be.nordeno.cloudcall.main.ui.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import be.nordeno.cloudcall.NavigationMainDirections
import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.data.db.entity.Favorite
import be.nordeno.cloudcall.data.db.entity.displayName
import be.nordeno.cloudcall.databinding.FragmentFavoritesBinding
import be.nordeno.cloudcall.main.ui.adapters.FavoritesAdapter
import be.nordeno.cloudcall.main.ui.viewmodels.FavoritesViewModel
import be.nordeno.cloudcall.main.ui.widget.OnItemLongClickListener
import be.nordeno.cloudcall.main.ui.widget.OnItemTouchActionListener
import be.nordeno.cloudcall.main.ui.widget.SwipeToDeleteCallback
import be.nordeno.cloudcall.util.copyNumber
import be.nordeno.cloudcall.util.ext.collapseAppBar
import be.nordeno.cloudcall.util.ext.expandAppBar
import be.nordeno.cloudcall.util.ext.scrollToTopWhenReady
import be.nordeno.cloudcall.util.ext.setupSearchWithClearIcon
import dagger.hilt.android.AndroidEntryPoint
import java.util.Collections
import kotlinx.coroutines.launch

@AndroidEntryPoint
class FavoritesFragment : Hilt_FavoritesFragment(), OnItemLongClickListener {
    private lateinit var binding: FragmentFavoritesBinding
    private lateinit var adapter: FavoritesAdapter
    override val viewModel: FavoritesViewModel by viewModels()

    /**
     * Local mirror of the list in adapter order; it is replaced only when a non-empty list
     * arrives.
     */
    private val favorites = mutableListOf<Favorite>()
    /**
     * Stays true until the first delayed update runs. Until then the first-load spinner follows
     * whether favorites exist, and that first run forces edit mode off.
     */
    private var isFavoritesFirstTimeLoaded = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentFavoritesBinding.inflate(inflater, container, false)
        // The adapter gets the tap, delete and BLF lambdas, and this fragment as its long-click
        // listener.
        adapter =
            FavoritesAdapter(
                onFavoritesItemClickListener,
                onDeleteFavoriteListener,
                getBlfStateListener,
                this,
            )

        binding.favoriteList.adapter = adapter

        // Edit mode is passed as a lambda, so the callback reads the adapter's current state each
        // time it runs rather than a value fixed at creation.
        val swipeToDeleteCallback =
            SwipeToDeleteCallback(
                requireContext(),
                adapter,
                { adapter.isInEditMode() },
                object : OnItemTouchActionListener {
                    override fun onOrderChanged() {
                        // Ids are rewritten from the current order, starting at 1. For example,
                        // [A(id 7), B(id 3), C(id 5)] becomes A=1, B=2, C=3, and every other field
                        // is kept by copy.
                        val favoritesOrdered =
                            ArrayList<Favorite>().apply {
                                favorites.forEachIndexed { index, item ->
                                    add(item.copy(id = index + 1))
                                }
                            }

                        viewModel.orderedFavorites(favoritesOrdered)
                    }

                    override fun onItemMoved(
                        fromPosition: Int,
                        toPosition: Int,
                    ) {
                        // Keeps the local list in step with the adapter. If a drag reports moves
                        // (0,1) then (1,2), the list [A,B,C] becomes [B,C,A].
                        Collections.swap(favorites, fromPosition, toPosition)
                    }
                },
            )

        val itemTouchHelper = ItemTouchHelper(swipeToDeleteCallback)

        itemTouchHelper.attachToRecyclerView(binding.favoriteList)
        adapter.attachItemTouchHelper(itemTouchHelper)

        binding.searchItem.setupSearchWithClearIcon(
            searchIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_search_24),
            clearIcon = ContextCompat.getDrawable(requireContext(), R.drawable.icon_clear),
            onQueryChanged = { query -> viewModel.updateSearchQuery(query) },
        )

        // Gaining focus, or any focus change while text is present, enters search mode. Losing
        // focus with empty text does nothing, so only Cancel leaves search mode.
        binding.searchItem.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus || binding.searchItem.text?.isNotEmpty() == true) {
                toggleSearchMode(true)
            }
        }

        // The text is cleared before focus is dropped. Otherwise the focus listener would see text
        // left in the box and re-enter search mode.
        binding.cancelButton.setOnClickListener {
            binding.searchItem.text?.clear()
            binding.searchItem.clearFocus()
            toggleSearchMode(false)
        }

        binding.favoriteToolbar.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.action_add -> {
                    // Returning true marks the click as handled; any other menu item is left
                    // unhandled.
                    findNavController().navigate(
                        NavigationMainDirections.actionContactPickerFragment(),
                    )
                    true
                }

                else -> {
                    false
                }
            }
        }

        // toggleEditMode looks up action_add in this menu and tolerates a missing item through
        // safe calls.
        binding.favoriteToolbar.inflateMenu(R.menu.favorite_toolbar_menu)

        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // repeatOnLifecycle cancels the collection when the view drops below STARTED and restarts
        // it, on the same flow, when the view starts again.
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Listen for favorites changes
                viewModel.favorites.collect { favorites ->
                    val hasFavorites = favorites.isNotEmpty()

                    binding.favoriteList.visibility = if (hasFavorites) View.VISIBLE else View.GONE

                    // Only before the first delayed run does the spinner show, and only when there
                    // is data to wait for.
                    if (isFavoritesFirstTimeLoaded) {
                        binding.progressBar.visibility = if (hasFavorites) View.VISIBLE else View.GONE
                    }

                    binding.noRecordsView.visibility = if (hasFavorites) View.GONE else View.VISIBLE

                    // Each emission posts its own block 50 ms later on the main thread. The block
                    // reads the hasFavorites and favorites captured for that emission.
                    Handler(Looper.getMainLooper()).postDelayed({
                        binding.progressBar.visibility = View.GONE

                        if (isFavoritesFirstTimeLoaded) {
                            isFavoritesFirstTimeLoaded = false
                            toggleEditMode(isEditMode = false) // Ensure Edit Mode is OFF initially
                        }

                        // Change Button Visibility if not in Edit Mode
                        if (!adapter.isInEditMode()) {
                            binding.buttonEdit.isEnabled = hasFavorites
                            binding.buttonEdit.alpha = if (hasFavorites) 1f else 0.5f
                            binding.buttonEdit.visibility = View.VISIBLE
                        }

                        // With an empty list, edit mode is forced off and Edit is greyed out,
                        // whatever the state was before.
                        if (!hasFavorites) {
                            toggleEditMode(isEditMode = false) // Ensure Edit Mode is OFF if empty
                            binding.buttonEdit.isEnabled = false
                            binding.buttonEdit.alpha = 0.5f
                            binding.buttonEdit.visibility = View.VISIBLE
                        }

                        // The mirror is refilled before submitting, so position-based handlers
                        // match the new list. The scroll runs only after the adapter commits the
                        // list.
                        if (hasFavorites) {
                            this@FavoritesFragment.favorites.clear()
                            this@FavoritesFragment.favorites.addAll(favorites)

                            adapter.submitList(
                                favorites,
                                Runnable {
                                    binding.favoriteList.scrollToTopWhenReady()
                                },
                            )
                        }
                    }, 50)
                }
            }
        }

        // Observe search bar visibility updates
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.showSearchbar.collect { show ->
                    binding.searchItemLayout.visibility = if (show) View.VISIBLE else View.GONE
                }
            }
        }

        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each presence emission pushes the whole map and redraws every row.
                viewModel.presenceFlow.collect {
                    adapter.setPresenceState(viewModel.presenceMap)
                    adapter.notifyDataSetChanged()
                }
            }
        }

        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // This progressbar is a different view from the first-load progressBar.
                viewModel.loading.collect { show ->
                    binding.progressbar.visibility = if (show) View.VISIBLE else View.GONE
                }
            }
        }

        // Edit mode management
        binding.buttonEdit.setOnClickListener { toggleEditMode(isEditMode = true) }
        binding.buttonDone.setOnClickListener { toggleEditMode(isEditMode = false) }
    }

    /**
     * The row is removed from the local mirror by id before the view model deletes it, so
     * positions stay in line until the next emission.
     */
    private val onDeleteFavoriteListener =
        { id: Int ->

            favorites.removeIf { it.id == id }
            viewModel.deleteFavorite(id)
        }

    private val onFavoritesItemClickListener =
        { favoriteRow: Favorite ->

            dialNumber(
                name = favoriteRow.displayName(),
                number = favoriteRow.number,
                source = favoriteRow.source,
            )
        }

    /**
     * Whatever getBlf returns for the number is handed back to the adapter.
     */
    private val getBlfStateListener =
        { number: String ->

            viewModel.getBlf(number)
        }

    /**
     * Enabling search collapses the app bar and shows the field and Cancel. Disabling it leaves
     * the field visible and hides only Cancel.
     */
    private fun toggleSearchMode(enable: Boolean) {
        if (enable) {
            binding.appBar.collapseAppBar(binding.searchItemLayout)
            binding.cancelButton.visibility = View.VISIBLE
            binding.searchItemLayout.visibility = View.VISIBLE
        } else {
            binding.appBar.expandAppBar(120, binding.searchItemLayout)
            binding.cancelButton.visibility = View.GONE
        }
    }

    /**
     * Called by the buttons, by the first delayed run and whenever the list becomes empty, so
     * calling it repeatedly with the same value is expected.
     */
    private fun toggleEditMode(isEditMode: Boolean) {
        adapter.onEditModeChange(isEditMode)

        // Hide/Show "EDIT" and "DONE" buttons
        binding.buttonEdit.visibility = if (isEditMode) View.GONE else View.VISIBLE
        binding.buttonDone.visibility = if (isEditMode) View.VISIBLE else View.GONE

        // Enable/Disable toolbar buttons
        val addMenuItem = binding.favoriteToolbar.menu.findItem(R.id.action_add)
        addMenuItem?.isEnabled = !isEditMode

        // Change Opacity of Toolbar Buttons
        addMenuItem?.icon?.mutate()?.alpha = if (isEditMode) 100 else 255
    }

    override fun getSource() = "Favorites"

    override fun onItemLongClick(position: Int) {
        // The position is read from the local mirror, so it relies on the mirror matching the
        // adapter's order.
        copyNumber(requireContext(), favorites[position].number)
    }
}
