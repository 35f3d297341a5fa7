/*
 * A vertical selectable row with a title, a subtitle, a tinted status indicator and a selection
 * mark. All initial content comes from XML attributes read in init. At runtime the texts can be
 * replaced, and updateSelected shows or hides the selection mark.
 */
package be.nordeno.cloudcall.main.ui.widget

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout

import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.databinding.ViewDndItemBinding

class DNDItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The two-argument inflate adds the layout's views directly under this LinearLayout.
     */
    private val binding: ViewDndItemBinding =
        ViewDndItemBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
        attrs?.let {
            val typedArray =
                context.obtainStyledAttributes(it, R.styleable.DNDItemView)
            // A missing attribute gives null from getString, which leaves the TextView empty.
            binding.title.text = typedArray.getString(R.styleable.DNDItemView_dndItemTextTitle)
            binding.subTitle.text = typedArray.getString(R.styleable.DNDItemView_dndItemTextSubTitle)
            // The status colour falls back to secondaryColor when no dndItemStatusColor attribute
            // is given. SRC_IN replaces the indicator's pixels with that colour and keeps its
            // shape.
            val color = typedArray.getColor(R.styleable.DNDItemView_dndItemStatusColor, resources.getColor(R.color.secondaryColor))
            binding.statusColor.setColorFilter(color, PorterDuff.Mode.SRC_IN)

            // default background
            val backgroundValue = TypedValue()
            // The theme's selectableItemBackground is resolved so the row shows the standard touch
            // feedback. This sits inside the attrs block, so a view built without attrs gets no
            // such background.
            context.theme.resolveAttribute(
                android.R.attr.selectableItemBackground, backgroundValue, true)
            setBackgroundResource(backgroundValue.resourceId)
            typedArray.recycle()
        }
    }

    fun setTitle(title: String) {
        binding.title.text = title
    }

    fun setSubTitle(title: String) {
        binding.subTitle.text = title
    }

    /**
     * GONE removes the selection mark from the layout, so unselected rows take no space for it.
     */
    fun updateSelected(isSelected: Boolean) {
        binding.selectedState.visibility = if (isSelected) VISIBLE else GONE
    }
}
