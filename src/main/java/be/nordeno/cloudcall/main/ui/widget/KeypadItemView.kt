/*
 * A single dialpad key: a large digit above a smaller text line, both read from XML attributes. On
 * every measure pass it sizes and colours a ripple background to the key's smaller half-dimension.
 * refresh switches both text views to uniform auto-size, with a lower minimum while in a call.
 * Sizes come from dimension resources, converted to whole pixels once at construction.
 */
package be.nordeno.cloudcall.main.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.core.widget.TextViewCompat

import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.databinding.ViewItemKeypadBinding

class KeypadItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: ViewItemKeypadBinding =
        ViewItemKeypadBinding.inflate(LayoutInflater.from(context), this)

    /**
     * getDimension returns pixels as a float; toInt truncates, so 35.7 becomes 35.
     */
    private val digitTextSize: Int =
        resources.getDimension(R.dimen.keypad_digit_text_size).toInt()
    private val digitMinTextSize: Int =
        resources.getDimension(R.dimen.keypad_digit_min_text_size).toInt()
    private val textSize: Int = resources.getDimension(R.dimen.keypad_text_text_size).toInt()
    private val textMinSize: Int = resources.getDimension(R.dimen.keypad_text_min_text_size).toInt()

    init {
        orientation = VERTICAL
        attrs?.let {
            val typedArray =
                context.obtainStyledAttributes(it, R.styleable.KeypadItemView)
            binding.keypadDigit.text = typedArray.getString(R.styleable.KeypadItemView_keypadItemDigit)
            binding.keypadText.text = typedArray.getString(R.styleable.KeypadItemView_keypadItemText)
            // The text line is visible by default. When hidden it uses INVISIBLE rather than GONE,
            // so it keeps its space and the digit stays aligned with keys that show text.
            val showText = typedArray.getBoolean(R.styleable.KeypadItemView_keypadItemTextVisibility, true)
            binding.keypadText.visibility = if (showText) VISIBLE else INVISIBLE
            typedArray.recycle()
        }
    }

    /**
     * Returns the sizes for the secondary text line, not the digit.
     */
    fun getTextSize() = textSize

    fun getTextMinSize() = textMinSize


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // ripple radius is half of the smaller side
        val width = MeasureSpec.getSize(widthMeasureSpec)/ 2
        val height = MeasureSpec.getSize(heightMeasureSpec)/ 2
        setRippleRadius(width.coerceAtMost(height))
    }

    fun refresh(inCall: Boolean) {
        // Out of a call, the range is the max size minus 2 up to the max. For example, a 36 px
        // digit autosizes between 34 and 36. In a call, the range widens down to the dedicated
        // minimum. Step 1 and unit 0 (TypedValue.COMPLEX_UNIT_PX) mean pixel sizes.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            binding.keypadDigit,
                if (inCall) digitMinTextSize else digitTextSize - 2,
            digitTextSize,
            1,
            0
        )

        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            binding.keypadText,
            if (inCall) textMinSize else textSize - 2,
            textSize,
            1,
            0
        )
    }

    /**
     * Does nothing unless the background is a RippleDrawable. When it is, the key colour is
     * reapplied on each measure along with the radius.
     */
    private fun setRippleRadius(radius: Int) {
        (background as? RippleDrawable)?.apply {
            setRadius(radius)
            setColor(ColorStateList.valueOf(context.getColor(R.color.keypad_key_item_bg)))
        }
    }
}
