/*
 * Shows the detail rows of one Contact in a RecyclerView, one ContactDetailItem per row, and
 * forwards taps to the callbacks given in the constructor. Each callback receives the whole
 * contact plus the row's position. Picker mode turns a row tap into addFavoriteListener and hides
 * the end icons. Normal mode wires the star, call, copy and link actions, and shows one icon per
 * row type. refreshFavorites recomputes every item's favorite flag and resubmits the list, so
 * DiffUtil rebinds only the rows whose flag changed.
 */
package be.nordeno.cloudcall.main.ui.adapters

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import be.nordeno.cloudcall.databinding.ItemContactBinding
import be.nordeno.cloudcall.domain.models.Contact
import be.nordeno.cloudcall.util.Flags
import be.nordeno.cloudcall.util.copyNumber
import be.nordeno.cloudcall.util.openLink

class ContactDetailsAdapter(
    private val contact: Contact,
    private val isContactPicker: Boolean,
    private val onCallClickListener: (Contact, Int) -> Unit,
    private val addFavoriteListener: (Contact, Int) -> Unit,
    private val removeFavoriteListener: (Contact, Int) -> Unit,
    private val countryFlagProvider: (String) -> Drawable?,
    private val context: Context,
) : ListAdapter<ContactDetailsAdapter.ContactDetailItem, ContactDetailsAdapter.ContactDetailViewHolder>(DIFF_UTIL_CALLBACK) {
    companion  object {
        /**
         * Rows are matched by id, so a changed value or favorite flag counts as an update of the
         * same row; contents compare all five fields through data class equality.
         */
        private val DIFF_UTIL_CALLBACK = object: DiffUtil.ItemCallback<ContactDetailItem>() {
            override fun areItemsTheSame(
                oldItem: ContactDetailItem,
                newItem: ContactDetailItem
            ) = oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: ContactDetailItem,
                newItem: ContactDetailItem
            ) = oldItem == newItem
        }
    }
    /**
     * type holds a raw string that ContactType.fromType resolves, with unmatched strings treated
     * as NUMBER.
     */
    data class ContactDetailItem(
        val id: String,
        val value: String,
        val label: String,
        val type: String,
        val isFavorite: Boolean
    )

    /**
     * Replaced wholesale on each refreshFavorites call and matched against item values, not ids.
     */
    private val favorites = mutableListOf<String>()

    inner class ContactDetailViewHolder(private val viewBinding: ItemContactBinding): RecyclerView.ViewHolder(viewBinding.root) {
        fun bind(item: ContactDetailItem, position: Int) {
            viewBinding.contactView.setContactTitle(item.value)
            viewBinding.contactView.setContactSubTitle(item.label)
            viewBinding.contactView.showAvatar(false)

            val type = ContactType.fromType(item.type)

            // Rows are re-enabled on every other bind because recycled holders may still carry the
            // disabled state from an earlier row.
            if (isContactPicker && type != ContactType.NUMBER) {
                viewBinding.root.setOnClickListener(null)
                viewBinding.root.isEnabled = false
            } else {
                viewBinding.root.isEnabled = true
            }

            if (isContactPicker) {
                viewBinding.contactView.enableEndIcons(false)
                viewBinding.root.setOnClickListener {
                    addFavoriteListener(contact, position)
                }
            } else {
                viewBinding.contactView.enableFavorite(true, item.isFavorite)

                viewBinding.contactView.setOnStarClickListener {
                    // Reads the isFavorite captured at bind time, so the star acts on that state
                    // until refreshFavorites resubmits and rebinds the row.
                    when {
                        item.isFavorite -> removeFavoriteListener(contact, position)
                        !item.isFavorite -> addFavoriteListener(contact, position)
                    }
                }

                viewBinding.contactView.setOnCallClickListener {
                    // Pickup rows set the shared Flags.isPickupCall before calling back, and pass
                    // 0 instead of the row position.
                    if (type == ContactType.PICKUP) {
                        Flags.isPickupCall = true
                        onCallClickListener(contact, 0)
                    } else {
                        onCallClickListener(contact, position)
                    }
                }

                viewBinding.contactView.setOnCopyClickListener {
                    it.context.copyNumber(item.value)
                }

                viewBinding.contactView.setOnLinkClickListener {
                    context.openLink(item.value)
                }

                // Each type turns on at most one end icon kind here; NUMBER and other unlisted
                // types add nothing.
                when (type) {
                    ContactType.URL -> viewBinding.contactView.enableLinkIcon()
                    ContactType.TEXT -> viewBinding.contactView.enableCopyIcon()
                    ContactType.PICKUP -> viewBinding.contactView.enableCallIcon()
                    ContactType.GROUP -> viewBinding.contactView.enableEndIcons(false)
                    else -> {}
                }
            }

            // Only NUMBER rows consume the long press, by copying their value; returning false
            // leaves it unhandled for other types.
            viewBinding.root.setOnLongClickListener {
                if(type == ContactType.NUMBER) {
                    it.context.copyNumber(item.value)
                    true
                } else {
                    false
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactDetailsAdapter.ContactDetailViewHolder {
        val binding = ItemContactBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ContactDetailViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ContactDetailsAdapter.ContactDetailViewHolder, position: Int) {
        holder.bind(getItem(position), position)
    }

    /**
     * Example: with favorites ["123"], an item whose value is "123" becomes isFavorite=true and
     * every other item false. submitList then diffs the new list against the current one.
     */
    fun refreshFavorites(newFavorites: List<String>) {
        favorites.clear()
        favorites.addAll(newFavorites)
        val refreshed = currentList.map {
            it.copy(isFavorite = favorites.contains(it.value))
        }
        submitList(refreshed)
    }
}
