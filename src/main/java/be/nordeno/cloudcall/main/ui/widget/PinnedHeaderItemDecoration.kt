/*
 * Draws a copy of the current section header over the list after the rows are painted, with the
 * adapter supplying positions and header views through PinnedHeaderInterface. Each frame, the
 * first child's position leads to its header, which is measured and laid out at the top. The rows
 * are then scanned for a following header that should push it upward.
 */
package be.nordeno.cloudcall.main.ui.widget

import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the section header of the first visible row over the top of the list; the next header
 * pushes it up as it arrives.
 */
class PinnedHeaderItemDecoration(private val listener: PinnedHeaderInterface) : RecyclerView.ItemDecoration() {

    interface PinnedHeaderInterface {
        fun getHeaderPositionForItem(itemPosition: Int): Int
        fun getHeaderLayoutView(position: Int, parent: RecyclerView): View?
        fun isHeader(position: Int): Boolean
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        // An empty list, or a top child no longer bound to the adapter, draws nothing.
        val topChild = parent.getChildAt(0) ?: return
        val topPosition = parent.getChildAdapterPosition(topChild)
        if (topPosition == RecyclerView.NO_POSITION) return

        val headerPosition = listener.getHeaderPositionForItem(topPosition)
        val header = listener.getHeaderLayoutView(headerPosition, parent) ?: return
        // Must come before reading header.bottom: measure lays the view out at (0,0), so its
        // bottom equals its measured height.
        measure(parent, header)

        // The first row below the pinned header that is itself a header pushes it up.
        val contactPoint = header.bottom
        var pushing: View? = null
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // Only the one child straddling the header's bottom edge is examined; the loop stops
            // there whether or not that child is a header.
            if (child.bottom > contactPoint && child.top <= contactPoint) {
                val position = parent.getChildAdapterPosition(child)
                if (position != RecyclerView.NO_POSITION && listener.isHeader(position)) pushing = child
                break
            }
        }

        c.save()
        // Example: header height 48 and pushing row top 30 give a shift of -18, so the header is
        // drawn from y = -18 to 30 and meets the next header edge to edge. A top child that is
        // itself the straddling header causes no shift.
        if (pushing != null && pushing != topChild) {
            c.translate(0f, (pushing.top - header.height).toFloat())
        }
        header.draw(c)
        c.restore()
    }

    private fun measure(parent: ViewGroup, view: View) {
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        // Width is the list's width minus horizontal padding when the header matches its parent;
        // height is unconstrained, so the header wraps its content. Missing layout params count as
        // match_parent wide and wrap_content high.
        val childWidth = ViewGroup.getChildMeasureSpec(widthSpec, parent.paddingLeft + parent.paddingRight, view.layoutParams?.width ?: ViewGroup.LayoutParams.MATCH_PARENT)
        val childHeight = ViewGroup.getChildMeasureSpec(heightSpec, parent.paddingTop + parent.paddingBottom, view.layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT)
        view.measure(childWidth, childHeight)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }
}
