/*
 * Displays a searchable contacts list whose content comes from a view model's flows. The view
 * model is initialized in onCreate. The view then creates the adapter and sends an empty query to
 * start the unfiltered search. While the view is started, four collectors push contacts, search
 * bar visibility, loading state and presence changes into the adapter and the parent interface.
 * Subclasses supply the navigation target for a tapped contact and the index reported with search
 * bar changes, and may replace the adapter.
 */
package be.nordeno.cloudcall.main.ui.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import be.nordeno.cloudcall.databinding.FragmentContactsBinding
import be.nordeno.cloudcall.domain.models.Blf
import be.nordeno.cloudcall.domain.models.ContactItemData
import be.nordeno.cloudcall.main.ui.adapters.ContactsAdapter
import be.nordeno.cloudcall.main.ui.fragments.interfaces.ClientFragment
import be.nordeno.cloudcall.main.ui.fragments.interfaces.ContactsActionInterface
import be.nordeno.cloudcall.main.ui.fragments.interfaces.OnQueryChangeListener
import be.nordeno.cloudcall.main.ui.fragments.interfaces.OnRefreshContactsListener
import be.nordeno.cloudcall.main.ui.viewmodels.BaseContactsViewModel
import be.nordeno.cloudcall.util.ext.scrollToTopWhenReady
import kotlinx.coroutines.launch

@SuppressLint("NotifyDataSetChanged")
abstract class BaseContactsFragment :
    Fragment(),
    OnQueryChangeListener,
    OnRefreshContactsListener,
    ClientFragment<ContactsActionInterface>{

    /**
     * Subclasses can override this to supply their own view model; the default is scoped to this
     * fragment.
     */
    open val viewModel: BaseContactsViewModel by viewModels()
    private lateinit var binding: FragmentContactsBinding
    private lateinit var adapter: ContactsAdapter
    /**
     * Minimum gap in milliseconds between two accepted contact clicks.
     */
    private val clickThreshold: Long = 500

    private var lastClickTime: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.initialize()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentContactsBinding.inflate(inflater, container, false)
        adapter = createAdapter()
        binding.contactList.adapter = adapter
        // The empty query starts the unfiltered search; isAdded already holds here, so
        // onQueryChange does not drop it.
        onQueryChange("")
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val contactStateFlow = viewModel.contacts
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                contactStateFlow.collect { contacts ->
                    binding.noRecordsView.isVisible = contacts.isEmpty()
                    binding.contactList.isVisible = contacts.isNotEmpty()
                    // The submit is posted to the list's message queue, and its callback scrolls
                    // to the top only after the new list has been committed.
                    binding.contactList.post {
                        adapter.submitList(contacts) { binding.contactList.scrollToTopWhenReady() }
                    }
                }
            }
        }

        val showSearchbar = viewModel.showSearchbar
        viewLifecycleOwner.lifecycle.coroutineScope.launch{
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED){
                showSearchbar.collect{showSearchbar ->
                    getParentInterface()?.showSearchBar(showSearchbar, getFragmentIndex())
                }
            }
        }

        val loadingStateFlow = viewModel.loading
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                loadingStateFlow.collect { loading ->

                    // Show a single loading placeholder while the list is empty, and drop it once loading ends
                    if (loading) {
                        // The placeholder is only added to an empty list, so contacts already
                        // shown are not replaced.
                        if (adapter.itemCount == 0) {
                            adapter.submitList(listOf(ContactItemData.ContactsLoadingData))
                        }
                    } else {
                        // The placeholder is removed only when it is the sole item, so a list the
                        // contacts collector has already filled is left as it is.
                        if (adapter.itemCount == 1 && adapter.currentList[0] == ContactItemData.ContactsLoadingData) {
                            adapter.submitList(emptyList())
                        }
                    }

                }
            }
        }

        val presenceFlow = viewModel.presenceFlow
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                presenceFlow.collect{
                    // Presence changes do not change the list items, so every row is redrawn with
                    // the current presence map.
                    adapter.setPresenceState(viewModel.presenceMap)
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    protected open fun createAdapter() : ContactsAdapter{
        return ContactsAdapter(contactItemClickListener, getBlfStateListener, null, requireActivity())
    }

    // Ignores clicks that follow the previous one within clickThreshold milliseconds
    protected val contactItemClickListener: (String) -> Unit = { contactId ->
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime > clickThreshold) {
            // The time is recorded before navigating. With taps at 1000 and 1300 ms, the second is
            // dropped because 300 is not above 500. A tap at 1600 ms is accepted because 600 is
            // above 500.
            lastClickTime = currentTime
            findNavController().navigate(getNavDirection(contactId))
        }
    }

    protected val getBlfStateListener : (String) -> Blf? = { extension ->
        viewModel.getBlf(extension)
    }

    abstract fun getNavDirection(contactId: String) : NavDirections
    abstract fun getFragmentIndex(): Int

    /**
     * This is false when no parent interface is found.
     */
    protected val isContactPicker: Boolean
        get() = getParentInterface()?.isContactPicker() ?: false

    /**
     * Returns null when there is no parent interface.
     */
    protected fun showProgressBar(show: Boolean): Unit? {
        return getParentInterface()?.showProgress(show)
    }

    override fun onQueryChange(query: String) {

        // A query that arrives while the fragment is not attached is dropped.
        if (!isAdded) return

        viewModel.updateSearchQuery(query)
    }

    /**
     * Does nothing by default; subclasses can override it.
     */
    override fun onRefreshContacts() {}

    override fun getParentInterface(): ContactsActionInterface? {
        // Delegates to the generic ClientFragment lookup, passing the interface type.
        return getParentInterface(ContactsActionInterface::class.java, this)
    }
}
