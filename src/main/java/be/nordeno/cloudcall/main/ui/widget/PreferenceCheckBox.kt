/*
 * Check box preference that swaps in its own widget layout and restyles its title and summary
 * text. The text appearance ids are read from XML once in init, and they are reapplied on every
 * bind because preference rows are recycled between preferences.
 */
package be.nordeno.cloudcall.main.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.preference.CheckBoxPreference
import androidx.preference.PreferenceViewHolder

import be.nordeno.cloudcall.R

/**
 * A check box preference drawn with the app's check box (R.layout.checkbox_pref) and with the
 * text appearances given by prefTitleTextAppearance and prefSummaryTextAppearance.
 */
class PreferenceCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CheckBoxPreference(context, attrs) {

    private val titleTextAppearance: Int
    private val summaryTextAppearance: Int

    init {
        // Set after the superclass constructor has read XML, so it replaces any widgetLayout given
        // there.
        widgetLayoutResource = R.layout.checkbox_pref
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PreferenceCheckBox)
        // A default of 0 marks an attribute that is absent, and the bind step skips it so the
        // preference theme's appearance stays.
        titleTextAppearance = typedArray.getResourceId(R.styleable.PreferenceCheckBox_prefTitleTextAppearance, 0)
        summaryTextAppearance = typedArray.getResourceId(R.styleable.PreferenceCheckBox_prefSummaryTextAppearance, 0)
        typedArray.recycle()
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        if (titleTextAppearance != 0) {
            (holder.findViewById(android.R.id.title) as? TextView)?.setTextAppearance(titleTextAppearance)
        }
        if (summaryTextAppearance != 0) {
            (holder.findViewById(android.R.id.summary) as? TextView)?.setTextAppearance(summaryTextAppearance)
        }
    }
}
