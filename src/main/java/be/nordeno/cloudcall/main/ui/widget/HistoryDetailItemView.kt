/*
 * A vertical label-and-value pair for a history detail screen. The label is fixed from the
 * detailLabel XML attribute, and the value is set in code. The value is coloured alert red or
 * black.
 */
package be.nordeno.cloudcall.main.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.databinding.ViewItemHistoryDetailBinding
import be.nordeno.cloudcall.util.ext.getCompatColor

class HistoryDetailItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?= null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Public so callers can reach the inner views directly, unlike the other widgets here.
     */
    val binding: ViewItemHistoryDetailBinding =
        ViewItemHistoryDetailBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
        attrs?.let {
            val typedArray =
                context.obtainStyledAttributes(it, R.styleable.HistoryDetailItemView)
            binding.label.text = typedArray.getString(R.styleable.HistoryDetailItemView_detailLabel)
            typedArray.recycle()
        }
    }

    /**
     * With alert omitted it defaults to false, so every call resets the colour to black unless
     * alert is passed as true.
     */
    fun setDetailText(text: String, alert: Boolean = false) {
        binding.detailView.text = text
        val color = if (alert) R.color.alert_red_color else R.color.black
        binding.detailView.setTextColor(context.getCompatColor(color))
    }
}
