/*
 * Material button that shows a small indeterminate circular spinner while an action runs. Any
 * click listener set on it is wrapped, so a click first turns showProgress on. That disables
 * further clicks and shows the spinner as a top icon tinted with the text colour. Setting
 * showProgress back to false removes the icon and restores the stored listener. The button never
 * clears showProgress by itself, so callers must reset it when the work ends.
 */
package be.nordeno.cloudcall.widget

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import com.google.android.material.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicatorSpec
import com.google.android.material.progressindicator.IndeterminateDrawable

class ProgressButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialButton(context, attrs, defStyleAttr) {
    /**
     * Holds the wrapped listener so that showText can restore click handling after showProgress
     * has removed it.
     */
    private var listener: OnClickListener? = null
    private val progressSpec =
        CircularProgressIndicatorSpec(context, null, 0, R.style.Widget_Material3_CircularProgressIndicator_ExtraSmall)
    private val progressDrawable = IndeterminateDrawable.createCircularDrawable(context, progressSpec)
    var showProgress = false
        set(value) {
            if (value) showProgress()
            else if (!value) showText()
            field = value
        }

    init {
        setMaxHeight(
            context.resources.getDimensionPixelSize(be.nordeno.cloudcall.R.dimen.btn_max_height)
        )
    }

    override fun setOnClickListener(l: OnClickListener?) {
        if (l != null) {
            // The spinner and the disabled state are already in place by the time the caller's
            // handler runs.
            listener = OnClickListener {
                showProgress = true
                l.onClick(it)
            }
            super.setOnClickListener(listener)
        } else super.setOnClickListener(l)
    }

    private fun showProgress() {
        // Null passes through the override to the superclass, so taps are ignored while the
        // spinner is showing.
        setOnClickListener(null)
        // SRC_IN tints the spinner with the button's current text colour.
        progressDrawable.colorFilter = PorterDuffColorFilter(currentTextColor, PorterDuff.Mode.SRC_IN)
        icon = progressDrawable
        iconGravity = ICON_GRAVITY_TOP
        // Restarting the drawable's animation makes the spinner actually turn.
        icon?.setVisible(true, true)
    }

    private fun showText() {
        setOnClickListener(listener)
        icon = null
    }
}
