package be.nordeno.cloudcall.util.ext

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Sometimes you have to make sure the RecyclerView is shown before you
 * can scroll it. For that to be checked this method can be used which
 * posts a scroll command to the RecyclerView (so it waits for a frame
 * to be drawn) and then scrolls to the first position in the RecyclerView.
 */
fun RecyclerView.scrollToTopWhenReady() {
    // Posting waits until the pending layout pass has run. Layout managers other than
    // LinearLayoutManager are left unscrolled.
    post {
        (layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(0, 0)
    }
}
