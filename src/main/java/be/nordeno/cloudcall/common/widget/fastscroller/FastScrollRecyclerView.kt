package be.nordeno.cloudcall.common.widget.fastscroller

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * The app's list with a fast-scroll thumb and a section popup. The served
 * com.simplecityapps:recyclerview-fastscroll view does the work; the app's adapters speak to it
 * through the two interfaces below.
 */
class FastScrollRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView(context, attrs, defStyleAttr) {

    /**
     * Names the section of a row, shown in the popup beside the thumb.
     */
    interface SectionedAdapter :
        com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView.SectionedAdapter

    /**
     * Gives the height of each view type, so rows of different heights scroll to the right place.
     */
    interface MeasurableAdapter<VH : RecyclerView.ViewHolder> :
        com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView.MeasurableAdapter<VH> {

        fun getViewTypeHeight(recyclerView: RecyclerView?, viewType: Int): Int

        override fun getViewTypeHeight(recyclerView: RecyclerView, viewHolder: VH?, viewType: Int): Int =
            getViewTypeHeight(recyclerView, viewType)
    }
}
