/*
 * Shows a contacts list in a RecyclerView, with four kinds of item: a loading row, a permission
 * prompt, section headers and contacts. ListAdapter diffs each new list. getItemViewType picks the
 * row kind, onCreateViewHolder builds the matching holder, and onBindViewHolder passes the item to
 * that holder's bind. Section headers also feed a pinned-header decoration, which is added when
 * the adapter is attached, and the fast scroller, which reads the section names and row heights.
 * Presence states passed to setPresenceState go into one map that every contact holder shares, and
 * the permission holder reads and writes two flags stored in the companion object.
 */
package be.nordeno.cloudcall.main.ui.adapters

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.common.widget.fastscroller.FastScrollRecyclerView
import be.nordeno.cloudcall.databinding.ItemContactBinding
import be.nordeno.cloudcall.databinding.ViewItemContactPermissionBinding
import be.nordeno.cloudcall.databinding.ViewItemHeaderBinding
import be.nordeno.cloudcall.databinding.ViewItemProgressBinding
import be.nordeno.cloudcall.databinding.ViewPinnedItemHeaderBinding
import be.nordeno.cloudcall.domain.models.Blf
import be.nordeno.cloudcall.domain.models.ContactItemData
import be.nordeno.cloudcall.domain.models.PresenceState
import be.nordeno.cloudcall.domain.models.Source
import be.nordeno.cloudcall.domain.models.displayName
import be.nordeno.cloudcall.domain.models.displayNameWithPrefix
import be.nordeno.cloudcall.log.Logger
import be.nordeno.cloudcall.main.ui.widget.PinnedHeaderItemDecoration
import be.nordeno.cloudcall.util.getColorRes
import be.nordeno.cloudcall.util.ext.getStringValue
import be.nordeno.cloudcall.util.ext.isPhoneNumber
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class ContactsAdapter(
    private val contactItemClickListener: (String) -> Unit,
    private val getBlfStateListener: (String) -> Blf?,
    private val permissionListener: ((Boolean) -> Unit)?,
    private val context: Context
) : ListAdapter<ContactItemData, BaseContactViewHolder>(DIFF_UTIL_CALLBACK),
    PinnedHeaderItemDecoration.PinnedHeaderInterface, FastScrollRecyclerView.SectionedAdapter,
    FastScrollRecyclerView.MeasurableAdapter<BaseContactViewHolder> {

    /**
     * Keys are phone numbers, which contact rows look up. Each ContactViewHolder holds this same
     * map instance, so a row shows the current states whenever it is bound again.
     */
    private val presenceMap: MutableMap<String, PresenceState> = mutableMapOf()
    private val presenceMapLock = ReentrantLock()

    /**
     * Replaces the whole map. An empty input is ignored, so the previous states stay. Nothing here
     * redraws the list; new states appear when rows are next bound.
     */
    fun setPresenceState(map: Map<String, PresenceState>) {
        if (map.isEmpty()) {
            return
        }
        // The lock stops two concurrent calls from interleaving their clear and putAll steps.
        presenceMapLock.withLock {
            try {
                presenceMap.clear()
                presenceMap.putAll(map)
            } catch (e: Exception) {
                Logger.e("Error while setting presence state ${e.message} $map")
                e.printStackTrace()
            }
        }
    }


    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The decoration calls back into this adapter's PinnedHeaderInterface methods. Every
        // attach adds another decoration.
        recyclerView.addItemDecoration(PinnedHeaderItemDecoration(this));
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseContactViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType comes from getItemViewType. Any value not matched here, including
        // VIEW_TYPE_CONTACT, gets a contact holder.
        return when (viewType) {
            VIEW_TYPE_LOADING -> createProgressViewHolder(inflater, parent)
            VIEW_TYPE_PERMISSION -> createContactsPermissionViewHolder(inflater, parent)
            VIEW_TYPE_HEADER -> createHeaderViewHolder(inflater, parent)
            else -> ContactViewHolder.from(
                parent,
                contactItemClickListener,
                getBlfStateListener,
                presenceMap
            )
        }

    }

    override fun onViewRecycled(holder: BaseContactViewHolder) {
        super.onViewRecycled(holder)
    }

    override fun onBindViewHolder(holder: BaseContactViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun getItemViewType(position: Int): Int {
        // A negative position is mapped to the loading type before getItem can be called with an
        // invalid index.
        if (position < 0) {
            return VIEW_TYPE_LOADING;
        }
        // The when has no else branch, so a new ContactItemData subtype needs its own branch here.
        return when (getItem(position)) {
            is ContactItemData.ContactsLoadingData -> VIEW_TYPE_LOADING
            is ContactItemData.ContactsPermissionsData -> VIEW_TYPE_PERMISSION
            is ContactItemData.ContactsHeaderData -> VIEW_TYPE_HEADER
            is ContactItemData.ContactData -> VIEW_TYPE_CONTACT
        }
    }

    /**
     * Looks back until a header is found
     */
    override fun getHeaderPositionForItem(itemPosition: Int): Int {
        // Walks back from itemPosition to the nearest header. For example, with headers at 0 and
        // 5, item 7 checks 7, then 6, then 5, and returns 5. If no header is found, it returns 0,
        // even when row 0 is not a header.
        var headerPosition = 0
        var currentPosition = itemPosition
        do {
            if (isHeader(currentPosition)) {
                headerPosition = currentPosition
                break
            }
            currentPosition -= 1
        } while (currentPosition >= 0)
        return headerPosition
    }

    /**
     * Creates the view for the header (that will be sticky)
     */
    override fun getHeaderLayoutView(position: Int, parent: RecyclerView): View? {
        // Returns null if the row is not a header, such as the fallback 0 when the list has no
        // header there.
        val item = getItem(position)
        if (item is ContactItemData.ContactsHeaderData) {
            // Inflates a new pinned layout on every call. This layout is separate from the header
            // layout used inside the list.
            val viewBinding =
                ViewPinnedItemHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val holder = HeaderViewHolders(viewBinding)
            holder.bind(item)
            return holder.itemView
        }
        return null
    }

    override fun isHeader(position: Int): Boolean {
        // The bounds check lets the lookback and the decoration probe out-of-range indices without
        // calling getItem.
        return if (position >= 0 && position < itemCount) {
            getItem(position) is ContactItemData.ContactsHeaderData
        } else {
            false
        }
    }

    private fun createProgressViewHolder(inflater: LayoutInflater, parent: ViewGroup): ProgressViewHolder {
        val viewBinding = ViewItemProgressBinding.inflate(inflater, parent, false)
        // Forces the progress bar to be visible whatever the layout's default is.
        viewBinding.progressbar.visibility = View.VISIBLE
        return ProgressViewHolder(viewBinding)
    }

    private fun createContactsPermissionViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ContactsPermissionViewHolder {
        val viewBinding = ViewItemContactPermissionBinding.inflate(inflater, parent, false)
        return ContactsPermissionViewHolder(viewBinding)
    }

    private fun createHeaderViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): HeaderViewHolder {
        val viewBinding = ViewItemHeaderBinding.inflate(inflater, parent, false)
        return HeaderViewHolder(viewBinding)
    }

    /**
     * Gives the label the fast scroller shows for a row. Loading and permission rows give an empty
     * string.
     */
    override fun getSectionName(position: Int): String {
        val item = getItem(position)
        var name = ""
        if (item is ContactItemData.ContactsHeaderData) {
            // Expects a non-empty title, because first() throws on an empty string. An empty
            // firstName gives an empty name. Only the contact letter is uppercased.
            name = item.title.first().toString()
        } else if (item is ContactItemData.ContactData) {
            // For example, the first name "anna" gives "A", and an empty first name gives "".
            name = item.contact.firstName.firstOrNull()?.toString()?.uppercase() ?: ""
        }

        // If the chosen letter passes isPhoneNumber, the section shows as "#" instead.
        when (name.isPhoneNumber()) {
            true -> name = "#"
            false -> {}
        }

        return name
    }

    /**
     * Heights come from dimension resources for header and contact rows only. Loading rows,
     * permission rows and a null recyclerView all count as 0 pixels.
     */
    override fun getViewTypeHeight(recyclerView: RecyclerView?, viewType: Int): Int {
        val resource = recyclerView?.context?.resources
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                resource?.getDimensionPixelSize(R.dimen.contact_item_header_height) ?: 0
            }
            VIEW_TYPE_CONTACT -> {
                resource?.getDimensionPixelSize(R.dimen.contact_item_item_height) ?: 0
            }
            else -> 0
        }
    }

    /**
     * An inner class, so it can reach the adapter's context and permissionListener.
     */
    private inner class ContactsPermissionViewHolder(override val viewBinding: ViewItemContactPermissionBinding) :
        BaseContactViewHolder(viewBinding) {
        /**
         * Hides the prompt text and buttons and shows a tap target that opens this app's page in
         * system settings.
         */
        private fun setContactsPermissionRejectedView() {
            viewBinding.linearLayoutText.visibility = View.GONE
            viewBinding.constraintLayoutButton.visibility = View.GONE
            viewBinding.linearLayoutPermission.visibility = View.VISIBLE
            viewBinding.linearLayoutPermission.setOnClickListener {
                val appSettingsIntent = Intent()
                appSettingsIntent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                // The "package:" URI tells the settings screen which app's details page to open.
                appSettingsIntent.data = Uri.parse("package:" + context.packageName)
                context.startActivity(appSettingsIntent)
            }
        }

        override fun bind(item: ContactItemData) {
            // The companion flag is shared by every adapter instance. When it is set, the rejected
            // view shows straight away and no button listeners are attached.
            if (isContactsPermissionNotAllowed) {
                setContactsPermissionRejectedView()
            } else {
                viewBinding.buttonAccept.setOnClickListener {
                    permissionListener?.invoke(true)
                    isButtonClicked = true
                }

                // Switches to the rejected view first, then reports false. It does not set
                // isContactsPermissionNotAllowed.
                viewBinding.buttonReject.setOnClickListener {
                    isButtonClicked = true
                    setContactsPermissionRejectedView()
                    permissionListener?.invoke(false)
                }
            }
        }
    }

    companion object {

        /**
         * Only contact rows can match, and they match by contact id. Loading, permission and
         * header items never count as the same item, so every submitted list removes and reinserts
         * them.
         */
        private val DIFF_UTIL_CALLBACK = object : DiffUtil.ItemCallback<ContactItemData>() {
            override fun areItemsTheSame(
                oldItem: ContactItemData,
                newItem: ContactItemData
            ): Boolean {
                return if (oldItem is ContactItemData.ContactData && newItem is ContactItemData.ContactData) {
                    oldItem.contact.id == newItem.contact.id
                } else {
                    false
                }
            }

            // DiffUtil calls this only for pairs that areItemsTheSame accepted, so it compares
            // contact rows by full equality.
            override fun areContentsTheSame(
                oldItem: ContactItemData,
                newItem: ContactItemData
            ): Boolean {
                return oldItem == newItem
            }
        }

        /**
         * Row-type codes returned by getItemViewType and checked in onCreateViewHolder and
         * getViewTypeHeight.
         */
        const val VIEW_TYPE_LOADING = 0
        const val VIEW_TYPE_PERMISSION = 1
        const val VIEW_TYPE_HEADER = 2
        const val VIEW_TYPE_CONTACT = 3
        /**
         * These are companion vars, so they hold one value for the whole process and are read when
         * each permission row is bound.
         */
        var isContactsPermissionNotAllowed = false
        var isButtonClicked = false
    }

    /**
     * The constructor is private; holders are made through from.
     */
    private class ContactViewHolder private constructor(
        override val viewBinding: ItemContactBinding,
        private val contactItemClickListener: (String) -> Unit,
        private val getBlfStateListener: (String) -> Blf?,
        private val presenceMap: Map<String, PresenceState>
    ) : BaseContactViewHolder(viewBinding) {

        override fun bind(item: ContactItemData) {
            // The cast throws if a non-contact item reaches this holder. That can happen because
            // onCreateViewHolder sends every unmatched view type here.
            val c = item as ContactItemData.ContactData
            val contact = c.contact
            viewBinding.apply {
                val contactName = contact.displayName()
                contactView.apply {
                    setContactTitle(contact.displayNameWithPrefix())
                    setNameInitials(contactName)
                    setContactAvatar(contact.photoUri)
                    enableEndIcons(false)
                }

                // Only TeamMates contacts that have phone numbers get a status. All other contacts
                // get an empty subtitle and color 0.
                val statusPair: Pair<String, Int> =
                    if (c.contact.source == Source.TeamMates && contact.phoneNumbers.isNotEmpty()) {
                        // first number shorter than 7 characters
                        val pNumber = contact.phoneNumbers.find { (it?.length ?: 0) < 7 }
                        // A short number that is missing from the map falls back to Unknown.
                        val pResult = when (pNumber) {
                            null -> PresenceState.Unknown // external contact
                            else -> when (pNumber in presenceMap.keys) {
                                true -> {
                                    presenceMap[pNumber] ?: PresenceState.Unknown
                                }

                                false -> PresenceState.Unknown
                            }
                        }
                        // With no short number, the row is labeled external. Otherwise Ringing,
                        // Ready, OnThePhone and OnHold have their own labels, and every other
                        // state, including Unknown, shows as unavailable. The color comes from
                        // pResult either way.
                        val stringResource = when (pNumber) {
                            null -> R.string.general_external_contact
                            else -> when(pResult) {
                                PresenceState.Ringing -> R.string.general_ringing
                                PresenceState.Ready -> R.string.general_available
                                PresenceState.OnThePhone -> R.string.general_busy
                                PresenceState.OnHold -> R.string.general_on_hold
                                else -> R.string.general_unavailable
                            }
                        }
                        Pair(
                            root.context.getStringValue(stringResource),
                            pResult.getColorRes()
                        )
                    } else {
                        Pair("", 0)
                    }

                contactView.setContactSubTitle(statusPair.first)
                contactView.setStatusColor(statusPair.second)

                // A tap reports the contact id, not the row position.
                root.setOnClickListener {
                    contactItemClickListener(contact.id)
                }
            }
        }

        companion object {
            /**
             * Inflates the row without attaching it to the parent and passes in the adapter's live
             * presence map.
             */
            fun from(
                parent: ViewGroup,
                contactItemClickListener: (String) -> Unit,
                getBlfStateListener: (String) -> Blf?,
                presenceMap: Map<String, PresenceState>
            ): ContactViewHolder {
                val binding = ItemContactBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return ContactViewHolder(binding, contactItemClickListener, getBlfStateListener, presenceMap)
            }
        }
    }

    /**
     * Binds the pinned header layout. HeaderViewHolder below binds the in-list header layout. Both
     * skip items that are not headers.
     */
    private class HeaderViewHolders(override val viewBinding: ViewPinnedItemHeaderBinding) :
        BaseContactViewHolder(viewBinding) {
        override fun bind(item: ContactItemData) {
            if (item !is ContactItemData.ContactsHeaderData) {
                return
            }
            viewBinding.headerTitle.text = item.title
        }
    }

    private class HeaderViewHolder(override val viewBinding: ViewItemHeaderBinding) :
        BaseContactViewHolder(viewBinding) {
        override fun bind(item: ContactItemData) {
            if (item !is ContactItemData.ContactsHeaderData) {
                return
            }
            viewBinding.headerTitle.text = item.title
        }
    }

}
