package be.nordeno.cloudcall.util.ext

import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.widget.EditText

/**
 * Sets up a generalized search edit text with a search icon in the start position and adds a click
 * listener to clear the text.
 */
fun EditText.setupSearchWithClearIcon(searchIcon: Drawable?, clearIcon: Drawable?, onQueryChanged: (String) -> Unit) {
    setCompoundDrawablesWithIntrinsicBounds(searchIcon, null, null, null)

    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            var drawableEnd: Drawable? = null
            if (!s.isNullOrEmpty()) {
                drawableEnd = clearIcon
            }

            // This call replaces all four drawables, so the search icon is set again each time.
            // The clear icon shows only while there is text.
            setCompoundDrawablesWithIntrinsicBounds(searchIcon, null, drawableEnd, null)

            onQueryChanged(s.toString())
        }
    })

    setOnTouchListener { view, motionEvent ->
        if (motionEvent.action == MotionEvent.ACTION_UP) {
            // Only react when the end (clear) drawable is shown and was touched
            if (compoundDrawables[2] != null) {
                // Index 2 is the end drawable. Taps within its width of the padded end edge count,
                // e.g. width 400, paddingEnd 16, icon 48 gives x ≥ 336.
                val clearButtonStart =
                    (this.width - this.paddingEnd - compoundDrawables[2].bounds.width())

                if (motionEvent.x >= clearButtonStart) {
                    text?.clear()
                    // The touch is consumed, so the click is reported here to keep accessibility
                    // handling intact.
                    view.performClick()

                    return@setOnTouchListener true
                }
            }
        }
        // Other touches fall through, so cursor placement and focus behave as usual.
        false
    }
}
