/*
 * Hosts a two-page pager (contacts and teammates) linked to tabs, with one toolbar refresh item
 * and one search field shared by both pages. Refresh clicks and search text go to whichever page
 * is current, but only if that page implements the matching listener interface. The start tab is
 * the one stored in the view model, or the one from the navigation arguments when the stored value
 * is negative. The view model is then updated on every tab change. Each tab's search-bar
 * visibility is kept in showSearchbars and applied when that tab is selected.
 */
package be.nordeno.cloudcall.main.ui.fragments

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.databinding.FragmentContactsMainBinding
import be.nordeno.cloudcall.databinding.ProgressLayoutBinding
import be.nordeno.cloudcall.main.ui.adapters.ContactPage
import be.nordeno.cloudcall.main.ui.adapters.ContactsPageAdapter
import be.nordeno.cloudcall.main.ui.fragments.interfaces.ContactsActionInterface
import be.nordeno.cloudcall.main.ui.fragments.interfaces.OnQueryChangeListener
import be.nordeno.cloudcall.main.ui.fragments.interfaces.OnRefreshContactsListener
import be.nordeno.cloudcall.main.ui.viewmodels.MainContactsViewModel
import be.nordeno.cloudcall.util.ext.collapseAppBar
import be.nordeno.cloudcall.util.ext.expandAppBar
import be.nordeno.cloudcall.util.ext.getCurrentFragment
import be.nordeno.cloudcall.util.ext.hideKeyboard
import be.nordeno.cloudcall.util.ext.setupSearchWithClearIcon
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
open class MainContactsFragment : Hilt_MainContactsFragment(), ContactsActionInterface {

    /**
     * Set in onCreateView and used by every other method, so none of them may run before the view
     * exists.
     */
    private lateinit var binding: FragmentContactsMainBinding
    /**
     * Inflated once and reused as the refresh item's action view each time progress is shown.
     */
    private lateinit var progressBarBinding: ProgressLayoutBinding
    /**
     * Used only when the view model holds no stored tab position.
     */
    private var tabToSelect = 0

    private val viewModel: MainContactsViewModel by viewModels()

    /**
     * One flag per page, indexed by tab position; it has two entries for the two pages, so an
     * index above 1 throws.
     */
    private val showSearchbars = arrayOf(false, false)

    private val args: MainContactsFragmentArgs by navArgs()

    /**
     * Returns false here, but the class is open; a subclass returning true hides refresh, adds
     * back navigation and switches to picker insets.
     */
    override fun isContactPicker(): Boolean {
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentContactsMainBinding.inflate(inflater, container, false)
        tabToSelect = args.tabSelection
        progressBarBinding =
            ProgressLayoutBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.setIsContactPicker(isContactPicker())

        binding.contactsToolbar.inflateMenu(R.menu.phone_book_menu)
        // Every menu item click goes to the current page's refresh handler, and returning true
        // marks the click as consumed.
        binding.contactsToolbar.setOnMenuItemClickListener {
            val fragment = binding.contactsMainPager.getCurrentFragment(childFragmentManager)
            if (fragment is OnRefreshContactsListener) {
                fragment.onRefreshContacts()
            }
            true
        }
        val refreshMenu = binding.contactsToolbar.menu.findItem(R.id.refresh_phonebook)

        // Reset the toolbar if we are picking the contact
        if (isContactPicker()) {
            binding.contactsToolbar.setNavigationIcon(R.drawable.ic_back)
            binding.contactsToolbar.setNavigationOnClickListener { findNavController().navigateUp() }
            binding.contactsToolbar.setContentInsetsRelative(
                0,
                resources.getDimensionPixelSize(R.dimen.inset_end_padding_picker)
            )
            refreshMenu.isVisible = false
        } else {
            binding.contactsToolbar.setContentInsetsRelative(0, 0)
        }

        // List order fixes the tab indices: the second page is index 1, which the position == 1
        // checks in updateToolbar and refreshMenu rely on.
        val pages = listOf(
            ContactPage({ ContactsFragment() }, getString(R.string.button_contacts)),
            ContactPage({ PhoneBookContactsFragment() }, getString(R.string.button_teammates))
        )
        val contactsPageAdapter = ContactsPageAdapter(this, pages)

        binding.searchItem.setupSearchWithClearIcon(
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_search_24),
            ContextCompat.getDrawable(requireContext(), R.drawable.icon_clear)
        ) {
            val fragment = binding.contactsMainPager.getCurrentFragment(childFragmentManager)
            if (fragment is OnQueryChangeListener) {
                fragment.onQueryChange(it)
            }
        }
        // Search mode is entered on focus or when text is present; losing focus with empty text
        // does nothing, so only the cancel button leaves it.
        binding.searchItem.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus || binding.searchItem.text?.isNotEmpty() == true) {
                toggleSearchMode(true)
            }
        }

        // Clear and leave the search when the cancel button is clicked
        binding.cancelButton.setOnClickListener {
            binding.searchItem.text?.clear()
            binding.searchItem.clearFocus()
            toggleSearchMode(false)
        }

        // Attach the adapter to the pager and link it to the tabs
        binding.contactsMainPager.adapter = contactsPageAdapter
        // With two pages, a limit of 1 keeps the neighbouring page created as well.
        binding.contactsMainPager.offscreenPageLimit = 1

        TabLayoutMediator(
            binding.contactsMainTabLayout, binding.contactsMainPager
        ) { t, p -> t.text = contactsPageAdapter.getPageTitle(p) }.attach()

        // Select the tab stored in the viewModel, or the one from the arguments if none is stored
        val startTab = if (viewModel.getTabPosition() < 0) tabToSelect else viewModel.getTabPosition()
        // Example: stored position -1 and argument 1 gives start tab 1, which is written back, so
        // a recreated view returns to the same tab instead of the argument's.
        viewModel.setSelectedTabPosition(startTab)
        binding.contactsMainPager.setCurrentItem(startTab, false)

        // Set toolbar insets
        updateToolbar(refreshMenu, startTab)

        // Set typeface for the start page
        updateTabTypeface(startTab, true)
        // The listener is added after the initial selection, so it does not handle the start tab;
        // that is why updateToolbar and updateTabTypeface are called explicitly just above.
        binding.contactsMainTabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                viewModel.setSelectedTabPosition(tab.position)
                // Clearing the field here keeps the previous tab's query out of the newly selected
                // page's search bar.
                binding.searchItem.setText("")
                // Restores the visibility last requested for this tab through showSearchBar(show,
                // index).
                showSearchBar(showSearchbars[tab.position])
                updateToolbar(refreshMenu, tab.position)
                updateTabTypeface(tab.position, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabTypeface(tab.position, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    private fun toggleSearchMode(enable: Boolean) {
        if (enable) {
            // Leaving search mode hides only the cancel button; searchItemLayout is left visible.
            binding.appBar.collapseAppBar(binding.searchItemLayout)
            binding.cancelButton.isVisible = true
            binding.searchItemLayout.isVisible = true
        } else {
            binding.appBar.expandAppBar(
                120, binding.searchItemLayout
            )
            binding.cancelButton.isVisible = false
        }
    }

    @Suppress("SameParameterValue")
    private fun updateTabTypeface(position: Int, selected: Boolean) {
        // Walks the TabLayout's own views: its first child holds one LinearLayout per tab, and the
        // tab's text view is that layout's second child.
        val vg = binding.contactsMainTabLayout.getChildAt(0) as ViewGroup
        val tab = vg.getChildAt(position) as LinearLayout
        val tabTextView = tab.getChildAt(1) as TextView
        // Bold is applied before the branch, so the typeface read below is already the bold one;
        // the unselected case derives a NORMAL variant from it.
        tabTextView.setTypeface(tabTextView.typeface, Typeface.BOLD)
        val (typeface, style) = if (selected) {
            tabTextView.typeface to Typeface.BOLD
        } else {
            Typeface.create(tabTextView.typeface, Typeface.NORMAL) to Typeface.NORMAL
        }
        tabTextView.setTypeface(typeface, style)
    }


    /**
     * Example: outside the picker, position 1 gives the phonebook start inset with end 0, and
     * position 0 gives 0 and 0; in the picker the end inset is the picker padding on every tab.
     */
    private fun updateToolbar(menuItem: MenuItem, position: Int) {
        // Set toolbar button
        refreshMenu(menuItem, position)
        // Set different insets for Teammates tab
        val inset = if (isContactPicker()) {
            0 to resources.getDimensionPixelSize(R.dimen.inset_end_padding_picker)
        } else {
            if (position == 1) {
                resources.getDimensionPixelSize(R.dimen.inset_start_padding_phonebook) to 0
            } else {
                0 to 0
            }
        }
        binding.contactsToolbar.setContentInsetsRelative(inset.first, inset.second)
    }

    private fun refreshMenu(menuItem: MenuItem, position: Int) {
        // Show only outside the contact picker, on the Teammates tab
        menuItem.isVisible = !isContactPicker() && position == 1
    }

    fun showSearchBar(show: Boolean) {
        binding.searchItem.isVisible = show
        if (!show) binding.searchItem.hideKeyboard()
    }

    /**
     * Returns early while the refresh item is hidden (first tab or picker mode), so no spinner is
     * shown there; otherwise the item's action view switches between the reused progress layout
     * and none.
     */
    override fun showProgress(show: Boolean) {
        val menuItem = binding.contactsToolbar.menu.findItem(R.id.refresh_phonebook)
        if (!menuItem.isVisible) {
            return
        }
        if (show) {
            menuItem.actionView = progressBarBinding.root
        } else {
            menuItem.actionView = null
        }
    }

    override fun showSearchBar(show: Boolean, index: Int) {
        // The flag is always stored, but it is applied right away only for the current tab; other
        // tabs pick it up when selected.
        if (viewModel.getTabPosition() == index) {
            showSearchBar(show)
        }
        showSearchbars[index] = show
    }
}
