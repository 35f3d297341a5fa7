/*
 * Inflates the keypad layout into this view, then hands BaseKeypadView its twelve keys as one
 * list, in the order they are laid out.
 */
package be.nordeno.cloudcall.call.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import be.nordeno.cloudcall.common.widget.BaseKeypadView
import be.nordeno.cloudcall.databinding.ViewCallKeypadBinding

/**
 * The in-call (DTMF) dial pad, built from CallKeypadItemView keys.
 */
class CallKeypadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseKeypadView(context, attrs, defStyleAttr) {

    /**
     * Declared before the init block, so Kotlin initializes it first and the keys exist when init
     * reads them. The layout is inflated with this view as the parent.
     */
    private val binding: ViewCallKeypadBinding =
        ViewCallKeypadBinding.inflate(LayoutInflater.from(context), this)

    init {
        // The keys are listed row by row, top to bottom: 1–3, 4–6, 7–9, then *, 0 and #.
        handleKeysFunctions(
            listOf(
                binding.key1, binding.key2, binding.key3,
                binding.key4, binding.key5, binding.key6,
                binding.key7, binding.key8, binding.key9,
                binding.keyAsterisk, binding.key0, binding.keyHash
            )
        )
    }
}
