/*
 * Shows a titled info block that inflates its layout into itself and, from XML attributes, sets
 * the title and picks whether an image or a text value is shown; callers then fill that value
 * through setInfoIcon or setInfoText.
 */
package be.nordeno.cloudcall.call.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.DrawableRes

import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.databinding.ViewCallInfoBinding

class CallInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = ViewCallInfoBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL

        // Without XML attributes this block is skipped, so the title and both visibilities stay as
        // the layout defines them.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CallInfoView)

            val infoTitle = typedArray.getString(R.styleable.CallInfoView_titleText)
            binding.infoTitle.text = infoTitle

            val isIconView = typedArray.getBoolean(R.styleable.CallInfoView_showInfoGraphic, false)
            // Exactly one of graphic and text is visible; showInfoGraphic defaults to false, so
            // the text is shown.
            binding.infoGraphic.visibility = if (isIconView) VISIBLE else GONE
            binding.infoView.visibility = if (isIconView) GONE else VISIBLE

            typedArray.recycle()
        }
    }

    fun setInfoIcon(@DrawableRes resId: Int) = binding.infoGraphic.setImageResource(resId)

    fun setInfoText(infoText: String) {
        binding.infoView.text = infoText
    }
}
