/*
 * A full twelve-key dialpad built from KeypadItemView children. The keys are gathered into a list
 * and handed to BaseKeypadView.handleKeysFunctions once at construction. refresh later passes the
 * in-call state to each key.
 */
package be.nordeno.cloudcall.main.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import be.nordeno.cloudcall.common.widget.BaseKeypadView
import be.nordeno.cloudcall.databinding.ViewKeypadBinding

class KeypadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseKeypadView(context, attrs, defStyleAttr) {

    private val binding: ViewKeypadBinding =
        ViewKeypadBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Row-major dialpad order: 1 to 9, then asterisk, 0, hash. It must be declared after binding,
     * since property initialisers run in order.
     */
    private val keys =
        listOf(
            binding.key1, binding.key2, binding.key3,
            binding.key4, binding.key5, binding.key6,
            binding.key7, binding.key8, binding.key9,
            binding.keyAsterisk, binding.key0, binding.keyHash
        )

    /**
     * Runs after keys is initialised, because init blocks execute in declaration order with the
     * properties.
     */
    init {
        handleKeysFunctions(keys)
    }

     fun refresh(inCall: Boolean) {
        keys.forEach { it.refresh(inCall) }
    }
}
