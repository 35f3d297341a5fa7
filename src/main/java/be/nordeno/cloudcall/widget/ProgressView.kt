/*
 * Progress overlay that, when made visible, also blocks touches on the whole hosting window. It
 * dims the window by adding a half-transparent black drawable to the root view's overlay, and
 * hiding the view removes both effects. The window is found only when the view is inflated with a
 * Hilt fragment context that wraps an activity. Otherwise only the view and its progress bar
 * change visibility.
 */
package be.nordeno.cloudcall.widget

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import be.nordeno.cloudcall.databinding.ViewProgressBinding
import dagger.hilt.android.internal.managers.ViewComponentManager

class ProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding = ViewProgressBinding.inflate(LayoutInflater.from(context), this)
    /**
     * For any other context this is null, and every window and overlay step in setVisibility is
     * skipped.
     */
    private val window = if (context is ViewComponentManager.FragmentContextWrapper && context.baseContext is Activity) {
        (context.baseContext as Activity).window
    } else null

    /**
     * Keeps the last dim drawable so that showing the view again replaces it instead of stacking a
     * second dark layer.
     */
    private var dimDrawable: ColorDrawable? = null

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // The child progress bar always gets the same visibility as this view.
        binding.progressbar.setVisibility(visibility)

        val rootView = window?.decorView?.rootView
        val viewOverlay = rootView?.overlay
        if (visibility == View.VISIBLE) {
            // Block touches and dim the whole window while in progress
            window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            if (rootView != null) {
                // Alpha is out of 255, so 127 is about half opacity.
                val opacity = 127
                val transparentDrawable = ColorDrawable(Color.BLACK)
                // The bounds match the root view's current size so the dim covers the whole
                // window.
                transparentDrawable.setBounds(0, 0, rootView.width, rootView.height)
                transparentDrawable.alpha = opacity
                dimDrawable?.let { viewOverlay?.remove(it) }
                viewOverlay?.add(transparentDrawable)
                dimDrawable = transparentDrawable
            }
        } else {
            window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            // This removes every drawable on the root overlay, including the dim layer.
            viewOverlay?.clear()
        }
    }
}
