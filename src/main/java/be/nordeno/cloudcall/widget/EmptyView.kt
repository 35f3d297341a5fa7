/*
 * Shows an empty-state message and icon that are set up once, from XML attributes, when the view
 * is constructed. If attributes are present, the text comes from the styled attribute and the icon
 * is sized from the hosting activity's screen width, which is read through a Hilt entry point.
 * Without attributes, the inflated layout keeps its default text and icon size.
 */
package be.nordeno.cloudcall.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.common.screen.ScreenMetrics
import be.nordeno.cloudcall.databinding.ViewEmptyBinding
import be.nordeno.cloudcall.util.ext.getActivity
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.internal.GeneratedComponent

class EmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), GeneratedComponent {
    val binding = ViewEmptyBinding.inflate(LayoutInflater.from(context), this)

    companion object {
        // These fractions are applied in init: the icon's width is 0.7 of the screen width, and
        // its height is 0.74 of that width.
        const val WIDTH_PERCENTAGE = .7f
        const val HEIGHT_PERCENTAGE = .74f
    }

    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.EmptyView)
            // This gives null when the attribute is unset.
            binding.noRecordsTextView.text = a.getString(R.styleable.EmptyView_emptyText)

            // This throws if the context does not resolve to an activity, because the entry point
            // is looked up from the activity.
            val activity = context.getActivity()!!
            val screenWidth = EntryPointAccessors.fromActivity(
                activity, ScreenMetricsEntryPoint::class.java
            ).getScreenMetrics().screenWidth
            // The icon is sized relative to the screen width
            val correctWidth = screenWidth * WIDTH_PERCENTAGE
            val icon = binding.noRecordsIcon
            val layoutParams = icon.layoutParams
            layoutParams.width = correctWidth.toInt()
            // On a 1080 px wide screen the width is 756 and the height is 756 × 0.74 = 559.44,
            // truncated to 559.
            layoutParams.height = (correctWidth * HEIGHT_PERCENTAGE).toInt()
            // Reassigning the params makes the icon lay itself out again at the new size.
            icon.layoutParams = layoutParams
            a.recycle()
        }
    }

    /**
     * Entry point through which init gets the ScreenMetrics for the hosting activity.
     */
    interface ScreenMetricsEntryPoint {
        fun getScreenMetrics(): ScreenMetrics
    }
}
