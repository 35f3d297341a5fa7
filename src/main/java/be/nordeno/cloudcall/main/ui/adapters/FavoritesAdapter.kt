/*
 * Shows the favorites list in a RecyclerView, using DiffUtil to match rows by favorite id and
 * compare them by equality. Each bind fills a row with name, number, avatar and a presence color
 * read under a lock from a map that setPresenceState replaces, then wires click, long-click, drag
 * and delete handlers. A delete tap slides the row left and shows its action container, and
 * tapping that container reports the favorite id. Only one row stays revealed at a time: it closes
 * on the next touch down on a row, when another row is revealed, or 3 seconds later.
 * attachItemTouchHelper must be called before drags can start, and onEditModeChange rebinds every
 * row.
 */
package be.nordeno.cloudcall.main.ui.adapters

import android.annotation.SuppressLint
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import be.nordeno.cloudcall.data.db.entity.Favorite
import be.nordeno.cloudcall.data.db.entity.displayName
import be.nordeno.cloudcall.data.db.entity.displayNameWithPrefix
import be.nordeno.cloudcall.databinding.ItemFavoritsContactBinding
import be.nordeno.cloudcall.domain.models.Blf
import be.nordeno.cloudcall.domain.models.PresenceState
import be.nordeno.cloudcall.domain.models.Source
import be.nordeno.cloudcall.log.Logger
import be.nordeno.cloudcall.main.ui.widget.OnDeleteItemListener
import be.nordeno.cloudcall.main.ui.widget.OnItemLongClickListener
import be.nordeno.cloudcall.util.getColorRes
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * Row actions go out through the constructor callbacks; onDeleteItem maps an adapter position to
 * the favorite's id before calling onDeleteFavoriteListener.
 */
class FavoritesAdapter(
    private val onFavoritesItemClickListener: (Favorite) -> Unit,
    private val onDeleteFavoriteListener: (Int) -> Unit,
    private val getBlfStateListener: (String) -> Blf?,
    private val longClickListener: OnItemLongClickListener
) : ListAdapter<Favorite, FavoritesAdapter.FavoriteViewHolder>(
    DIFF_UTIL_CALLBACK
), OnDeleteItemListener {

    /**
     * Read during bind, so changing it only takes effect through onEditModeChange, which rebinds
     * the rows.
     */
    private var isEditMode = false

    /**
     * Maps a favorite's number to its presence, and presenceMapLock guards every read and write.
     */
    private val presenceMap = mutableMapOf<String, PresenceState>()
    private val presenceMapLock = ReentrantLock()

    /**
     * A single main-thread handler holds the auto-close timer, so closeCurrentSwipe can cancel any
     * pending close with removeCallbacksAndMessages(null).
     */
    private val autoCloseRevealedContainer = Handler(Looper.getMainLooper())


    /**
     * Stays null until attachItemTouchHelper is called, and until then touches on the drag handle
     * start no drag.
     */
    private var itemTouchHelper: ItemTouchHelper? = null

    fun attachItemTouchHelper(helper: ItemTouchHelper) {
        itemTouchHelper = helper
    }

    /**
     * An empty map is ignored, so the previous states stay; otherwise the whole map is replaced,
     * not merged. No rows are refreshed here, so new colors appear only when rows are bound again.
     */
    fun setPresenceState(map: Map<String, PresenceState>) {
        if (map.isEmpty()) return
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

    /**
     * notifyDataSetChanged is needed because every visible row must call enableEditMode or
     * disableEditMode again.
     */
    fun onEditModeChange(isEditMode: Boolean) {
        this.isEditMode = isEditMode
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteViewHolder {
        val binding = ItemFavoritsContactBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return FavoriteViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FavoriteViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item,holder)
    }


    override fun onDeleteItem(position: Int) {
        val item = getItem(position)
        onDeleteFavoriteListener.invoke(item.id)
    }

    inner class FavoriteViewHolder(
        private val binding: ItemFavoritsContactBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("ClickableViewAccessibility")
        fun bind(favorite: Favorite, holder: FavoriteViewHolder) {

            binding.contactView.setContactTitle(
                favorite.displayNameWithPrefix().trimStart().toString())
            binding.contactView.setContactSubTitle(favorite.formattedNumber)
            binding.contactView.setNameInitials(favorite.displayName())
            binding.contactView.setContactAvatar(favorite.photo)

            val state=presenceMapLock.withLock { presenceMap[favorite.number] }
            // Only TeamMates favorites with a known state get a color; any other case passes 0,
            // which means no status color.
            val statusColor=if(favorite.source==Source.TeamMates
                    && state != null) {
                state.getColorRes()
            }
            else
                0
            binding.contactView.setStatusColor(statusColor)

            if (isEditMode) {
                binding.contactView.enableEditMode()
            } else {
                binding.contactView.disableEditMode()
            }

            binding.contactView.setOnCallClickListener {
                onFavoritesItemClickListener.invoke(favorite)
            }

            binding.root.setOnLongClickListener {
                longClickListener.onItemLongClick(this@FavoriteViewHolder.adapterPosition)
                true
            }

            // A drag starts only on ACTION_DOWN and only while the holder still has a valid
            // position. Returning false leaves the event to the view's normal handling.
            binding.contactView.setOnDragHandleTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        itemTouchHelper?.startDrag(this@FavoriteViewHolder)
                    }
                }
                false
            }

            // The delete control only reveals the action container; the favorite is removed when
            // that container is tapped.
            binding.contactView.setOnDeleteClickListener {
                toggleSwipeState(
                    binding.contactView.getItemView(),
                    binding.contactView.getActionContainer(),
                    true,
                    resources = holder.itemView.resources
                )
            }

            binding.contactView.getActionContainer().setOnClickListener {
                onDeleteFavoriteListener.invoke(favorite.id)

            }

            // Any touch down on the row hides a revealed delete action
            binding.root.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    toggleSwipeState(
                        binding.contactView.getItemView(),
                        binding.contactView.getActionContainer(),
                        false,
                        resources = holder.itemView.resources
                    )
                }
                // Returning false lets the touch carry on to clicks and long clicks after the
                // reveal is closed.
                false
            }


        }
    }


    companion object {
        private val DIFF_UTIL_CALLBACK = object : DiffUtil.ItemCallback<Favorite>() {
            override fun areItemsTheSame(oldItem: Favorite, newItem: Favorite): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Favorite, newItem: Favorite): Boolean {
                return oldItem == newItem
            }
        }
    }


    /**
     * These two fields track the single row whose actions are currently revealed;
     * closeCurrentSwipe clears them.
     */
    private var revealedActionsView: View? = null
    private var swipedItemView: View? = null

    /**
     * With the default 75dp on a screen of density 2.0, applyDimension gives 150px, and the row
     * slides to translationX -150.
     */
    fun toggleSwipeState(
        itemView: View,
        actionContainer: View,
        shouldReveal: Boolean,
        swipeDp: Float = 75f,
        resources: Resources
    ) {
        if (shouldReveal) {
            // Any revealed row is closed first, which also cancels its pending timer, so only one
            // row is ever open.
            closeCurrentSwipe()

            swipedItemView = itemView
            revealedActionsView = actionContainer

            val swipePx = -TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                swipeDp,
                resources.displayMetrics
            )

            itemView.animate().translationX(swipePx).setDuration(300).start()
            actionContainer.visibility = View.VISIBLE

            // Close the revealed actions again after a short delay
            autoCloseRevealedContainer.postDelayed({ closeCurrentSwipe() }, 3000)

        } else {
            closeCurrentSwipe()
        }
    }

    /**
     * Slides the row back to 0, hides the actions, drops the references and cancels the timer.
     * When no row is revealed, only the timer cancellation has any effect.
     */
    private fun closeCurrentSwipe() {
        swipedItemView?.animate()?.translationX(0f)?.setDuration(300)?.start()
        revealedActionsView?.visibility = View.GONE
        swipedItemView = null
        revealedActionsView = null

        autoCloseRevealedContainer.removeCallbacksAndMessages(null)
    }

    fun isInEditMode(): Boolean = isEditMode


}
