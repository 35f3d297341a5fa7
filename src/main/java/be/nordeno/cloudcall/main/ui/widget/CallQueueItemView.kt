/*
 * Inflates a call-queue row into this RelativeLayout and exposes setters for its title, subtitle
 * and switch. It also applies the theme's standard padding on all four sides.
 */
package be.nordeno.cloudcall.main.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import android.widget.RelativeLayout

import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.databinding.ViewItemCallQueueBinding

class CallQueueItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * The two-argument inflate attaches the row's views directly to this view as their parent.
     */
    private val binding: ViewItemCallQueueBinding =
        ViewItemCallQueueBinding.inflate(
            LayoutInflater.from(context),
            this
        )

    init {
        // The theme must define this attribute as a dimension reference; otherwise -1 is passed on
        // and the dimension lookup fails.
        with(context.obtainStyledAttributes(intArrayOf(R.attr.standardLeftRightPadding))) {
            val standardPaddingResId = getResourceId(0, -1)
            val standardPaddingPixels = context.resources.getDimensionPixelSize(standardPaddingResId)
            setPadding(standardPaddingPixels, standardPaddingPixels, standardPaddingPixels, standardPaddingPixels)
        }
    }

    fun setQueueTitle(title: String) {
        binding.queueTitle.text = title
    }

    fun setQueueSubTitle(title: String) {
        binding.queueSubtitle.text = title
    }

    fun setChecked(checked: Boolean) {
        binding.switchQueue.isChecked = checked
    }

    /**
     * The listener is set on the switch itself, so it also fires when setChecked changes the state
     * in code.
     */
    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener) {
        binding.switchQueue.setOnCheckedChangeListener(listener)
    }
}
