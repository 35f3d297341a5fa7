/*
 * View helpers: the keyboard calls pass to Context extensions, an EditText can be filled and
 * readied for typing, and a RecyclerView or ImageView can be decorated. collapseAppBar and
 * expandAppBar form a pair. Collapse sets an AppBarLayout's height to zero and pushes a search bar
 * down with top padding. Expand restores a dp height and removes that padding.
 */
package be.nordeno.cloudcall.util.ext

import android.content.res.ColorStateList
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout

fun View.hideKeyboard() {
    context.hideKeyboard(this)
}

fun View.showKeyboard() {
    context.showKeyboard(this)
}

fun EditText.readyForUserInteraction(text: CharSequence) {
    readyForUserInteraction(text.toString())
}

/**
 * setText must run before setSelection so that text.length is a valid index, which puts the cursor
 * at the end. Focus is requested before the keyboard opens so the keyboard targets this field.
 */
fun EditText.readyForUserInteraction(text: String) {
    setText(text)
    requestFocus()
    setSelection(text.length)
    showKeyboard()
}

fun RecyclerView.addDivider() {
    addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
}

fun ImageView.tintImage(@ColorRes resId: Int) {
    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(context.getCompatColor(resId)))
}

fun AppBarLayout.collapseAppBar(searchBar: View, topPaddingDp: Int = 15) {
    // The cast throws if the bar's parent is not a CoordinatorLayout. Assigning layoutParams back
    // makes the changed height take effect.
    val params = layoutParams as CoordinatorLayout.LayoutParams
    params.height = 0
    layoutParams = params
    requestLayout()

    searchBar.setPaddingTopDp(topPaddingDp)
}

fun AppBarLayout.expandAppBar(heightDp: Int = 120, searchBar: View) {
    // Converts dp to px and truncates, so 120 dp at density 2.75 gives 330 px.
    val heightPx : Int = (heightDp * resources.displayMetrics.density).toInt()

    val params = layoutParams as CoordinatorLayout.LayoutParams
    params.height = heightPx
    layoutParams = params
    requestLayout()

    searchBar.setPaddingTopDp(0)
}

/**
 * Only the top padding is replaced. At density 2.0, 15 dp becomes 30 px.
 */
fun View.setPaddingTopDp(paddingDp: Int) {
    val paddingPx: Int = (paddingDp * resources.displayMetrics.density).toInt()
    setPadding(paddingLeft, paddingPx, paddingRight, paddingBottom)
}
