/*
 * Provides the shared logic of a dial keypad that types into an InputConnection supplied by its
 * owner. A subclass passes its key views to handleKeysFunctions, which wires touch, click and
 * long-press listeners driven by each key's string tag and styles the key labels from the
 * KeypadView attributes. Presses and releases are reported through the two callbacks, clicks
 * commit text, and clearText and deleteChar edit the same connection. While inputConnection is
 * null, clicks and edits do nothing.
 */
package be.nordeno.cloudcall.common.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.inputmethod.ExtractedTextRequest
import android.view.inputmethod.InputConnection
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import be.nordeno.cloudcall.R

open class BaseKeypadView @JvmOverloads constructor(
    context: Context,
    private val attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var onPressListener: ((Char) -> Unit)? = null
    var onDepressListener: (() -> Unit)? = null

    var inputConnection: InputConnection? = null

    init {
        orientation = VERTICAL
    }

    /**
     * Asks for as many characters before and after the cursor as the whole text holds, so
     * everything is deleted: with "123|45" it removes 3 before and 2 after.
     */
    fun clearText() {
        inputConnection?.run {
            val request = ExtractedTextRequest()
            val text = getExtractedText(request, 0).text
            val textBeforeCursor = getTextBeforeCursor(text.length, 0)?.length ?: 0
            val textAfterCursor = getTextAfterCursor(text.length, 0)?.length ?: 0
            deleteSurroundingText(textBeforeCursor, textAfterCursor)
        }
    }

    /**
     * With no selection one character before the cursor is removed; otherwise committing an empty
     * string replaces the selection.
     */
    fun deleteChar() {
        val isSelectionEmpty = TextUtils.isEmpty(inputConnection?.getSelectedText(0))
        if (isSelectionEmpty) {
            inputConnection?.deleteSurroundingText(1, 0)
        } else if (!isSelectionEmpty) {
            inputConnection?.commitText("", 1)
        }
    }

    /**
     * Each key's tag must be a String whose first character names the key; child 0 is the digit
     * label and child 1, if present, the secondary label.
     */
    fun handleKeysFunctions(keys: List<ViewGroup>) {
        val keyPrimaryTexts = keys.map { it.getChildAt(0) as TextView }
        val keySecondaryTexts = keys.filter { it.childCount > 1 }.map { it.getChildAt(1) as TextView }

        keys.forEach { key ->
            if ((key.tag as String)[0] == '0') {
                key.setOnLongClickListener(longKeyClickListener)
            }
            key.setOnTouchListener(keyTouchListener)
            key.setOnClickListener(keyClickListener)
        }

        // Text appearances are applied only when the view was inflated with attributes; the
        // TypedArray is recycled after both lists are styled.
        attrs?.let { attrSet ->
            context.obtainStyledAttributes(attrSet, R.styleable.KeypadView).run {
                keyPrimaryTexts.forEach { TextViewCompat.setTextAppearance(it, getResourceId(R.styleable.KeypadView_keypadDigitTextAppearance, 0)) }
                keySecondaryTexts.forEach { TextViewCompat.setTextAppearance(it, getResourceId(R.styleable.KeypadView_keypadTextTextAppearance, 0)) }
                recycle()
            }
        }
    }

    private val keyTouchListener = OnTouchListener { v, event ->
        val digit = (v.tag as String)[0]
        when (event.action) {
            MotionEvent.ACTION_DOWN -> onPressListener?.invoke(digit)
            MotionEvent.ACTION_UP -> onDepressListener?.invoke()
        }
        // Returns false so the key still gets its click and long-click handling.
        false
    }

    // long press on the '0' key enters '+'
    private val longKeyClickListener = OnLongClickListener {
        if ((it.tag as String)[0] == '0') {
            inputConnection?.commitText("+", 1)
        }
        // Returning true consumes the long press, so the following release does not also commit
        // "0".
        return@OnLongClickListener true
    }

    /**
     * Commits the whole tag string, not only its first character.
     */
    private val keyClickListener = OnClickListener { inputConnection?.commitText(it.tag as String, 1) }
}
