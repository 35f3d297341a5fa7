/*
 * Settings menu row that inflates ViewItemSettingsBinding into itself. It fills the title and icon
 * from XML attributes when it is constructed. The owner then calls setViewClickListener to decide
 * where a click navigates.
 */
package be.nordeno.cloudcall.main.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.navigation.NavDirections
import androidx.navigation.findNavController

import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.databinding.ViewItemSettingsBinding

/**
 * A settings menu row: icon (settingItemDrawable), title (settingTitleText) and an arrow.
 */
class SettingsItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: ViewItemSettingsBinding =
        ViewItemSettingsBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
        // Rows created in code have no attrs and keep the layout's own title and icon. The typed
        // array is recycled after reading.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.SettingsItemView)
            binding.itemTitle.text = typedArray.getString(R.styleable.SettingsItemView_settingTitleText)
            // With no drawable attribute, the icon the layout sets is left in place.
            typedArray.getDrawable(R.styleable.SettingsItemView_settingItemDrawable)?.let { icon ->
                binding.startIcon.setImageDrawable(icon)
            }
            typedArray.recycle()
        }
        val backgroundValue = TypedValue()
        // Uses the theme's selectableItemBackground as the background, for standard press
        // feedback.
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, backgroundValue, true)
        setBackgroundResource(backgroundValue.resourceId)
    }

    /**
     * A click on the row goes to the given destination.
     */
    fun setViewClickListener(direction: NavDirections) {
        // Looks up the NavController from the clicked view at click time, so the row must sit
        // inside a NavHost. Each call replaces the previous listener.
        setOnClickListener { it.findNavController().navigate(direction) }
    }
}
