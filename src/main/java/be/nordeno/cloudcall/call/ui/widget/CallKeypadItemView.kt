/*
 * Builds one keypad key, a digit with an optional caption, both read from XML attributes during
 * inflation; the view has no setters, so its content is fixed once it is constructed.
 */
package be.nordeno.cloudcall.call.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.databinding.ViewItemCallKeypadBinding

class CallKeypadItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL

        ViewItemCallKeypadBinding.inflate(LayoutInflater.from(context), this).apply {
            attrs?.let {
                val typedArray = context.obtainStyledAttributes(attrs, R.styleable.KeypadItemView)
                this.keypadDigit.text = typedArray.getString(R.styleable.KeypadItemView_keypadItemDigit)
                this.keypadText.text = typedArray.getString(R.styleable.KeypadItemView_keypadItemText)

                val showKeypadText = typedArray.getBoolean(R.styleable.KeypadItemView_keypadItemTextVisibility, true)
                // INVISIBLE rather than GONE keeps the caption's space in the layout when hidden;
                // the caption shows unless the attribute is set to false.
                this.keypadText.visibility = if (showKeypadText) VISIBLE else INVISIBLE
                typedArray.recycle()
            }
        }
    }
}
