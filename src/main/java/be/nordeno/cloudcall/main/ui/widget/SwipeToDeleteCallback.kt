/*
 * ItemTouchHelper callback whose mode is chosen per gesture: getMovementFlags asks isEditMode when
 * each gesture begins, allowing only vertical drags in edit mode and only left swipes otherwise. A
 * swipe ends in onSwiped, which passes the row's position to the adapter for deletion. Drags go
 * through onMove, which sets the moved flag that clearView reads and resets when the gesture ends.
 * onChildDraw paints the red area and the delete icon behind a row that is being swiped.
 */
package be.nordeno.cloudcall.main.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import be.nordeno.cloudcall.R

/**
 * Swiping a row to the left deletes it through the adapter. While [isEditMode] is true rows are
 * dragged up and down instead: every step goes to [touchActionListener] and the end of a drag
 * reports the new order once.
 */
class SwipeToDeleteCallback(
    context: Context,
    private val adapter: OnDeleteItemListener,
    private val isEditMode: () -> Boolean = { false },
    private val touchActionListener: OnItemTouchActionListener? = null,
) : ItemTouchHelper.Callback() {

    private val background = ColorDrawable(ContextCompat.getColor(context, R.color.alert_red_color))
    private val deleteIcon = ContextCompat.getDrawable(context, R.drawable.ic_delete)
    // Shared between onMove and clearView. It is true once any step of the current drag has moved
    // a row.
    private var moved = false

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        if (isEditMode()) {
            // Drag directions only, with no swipe directions, so a row cannot be deleted in edit
            // mode.
            makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
        } else {
            makeMovementFlags(0, ItemTouchHelper.LEFT)
        }

    // Long-press dragging is off, so a drag starts only when ItemTouchHelper.startDrag is called.
    override fun isLongPressDragEnabled(): Boolean = false

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val from = viewHolder.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        // The listener reorders the data, and notifyItemMoved animates the rows. Returning true
        // lets the helper keep following the drag.
        touchActionListener?.onItemMoved(from, to)
        recyclerView.adapter?.notifyItemMoved(from, to)
        moved = true
        return true
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // Runs when the gesture ends, so a drag across several rows reports onOrderChanged once. A
        // swipe never sets moved.
        if (moved) {
            moved = false
            touchActionListener?.onOrderChanged()
        }
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // The adapter must remove the row itself; this callback only passes on the position.
        adapter.onDeleteItem(viewHolder.bindingAdapterPosition)
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        // Drawn only while swiping left, where dX is negative.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && dX < 0) {
            val item = viewHolder.itemView
            // Example: row right edge 1080 and dX -120 paint red from x = 960 to 1080, growing as
            // the row slides.
            background.setBounds(item.right + dX.toInt(), item.top, item.right, item.bottom)
            background.draw(c)
            deleteIcon?.let { icon ->
                val margin = (item.height - icon.intrinsicHeight) / 2
                val top = item.top + margin
                icon.setBounds(item.right - margin - icon.intrinsicWidth, top, item.right - margin, top + icon.intrinsicHeight)
                icon.draw(c)
            }
        }
        // Called last so the superclass shifts the row by dX on top of the red background.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }
}
