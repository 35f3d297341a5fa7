/*
 * Custom row view that inflates ViewOnOffItemBinding into itself. XML attributes set the label
 * once at construction, and callers toggle the selection mark afterwards through updateSelected.
 */
package be.nordeno.cloudcall.main.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout

import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.databinding.ViewOnOffItemBinding

/**
 * A settings row with a label (onOffItemText) and a check mark that shows when it is selected.
 */
class OnOffItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: ViewOnOffItemBinding =
        ViewOnOffItemBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
        // A view created in code has no attrs, so the label keeps the layout's text. The typed
        // array is recycled once the label is read.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.OnOffItemView)
            binding.status.text = typedArray.getString(R.styleable.OnOffItemView_onOffItemText)
            typedArray.recycle()
        }
        // Resolves the theme's selectableItemBackground to a resource id, giving the row the
        // standard touch feedback.
        val backgroundValue = TypedValue()
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, backgroundValue, true)
        setBackgroundResource(backgroundValue.resourceId)
    }

    fun updateSelected(status: Boolean) {
        // GONE rather than INVISIBLE, so a hidden mark takes up no space.
        binding.selectedState.visibility = if (status) VISIBLE else GONE
    }
}
