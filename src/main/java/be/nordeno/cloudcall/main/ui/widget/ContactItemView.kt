/*
 * A list-row widget for a contact. It shows a title, an optional subtitle and an avatar, plus
 * trailing action icons (star, call, copy, link) and edit-mode controls (drag handle, delete).
 * Callers fill it through setters that forward to the inflated binding and attach click or touch
 * listeners to individual icons. The title is stored in the view's tag, which getViewTag reads
 * back.
 */
package be.nordeno.cloudcall.main.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.annotation.ColorRes

import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.databinding.ViewItemContactBinding

class ContactItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this
     * RelativeLayout before init runs.
     */
    private val binding: ViewItemContactBinding =
        ViewItemContactBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The star is only shown here when the XML attribute enableFavorite is true; without attrs its
     * visibility is left as the layout defines it.
     */
    init {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.ContactItemView)
            binding.starIcon.visibility = if (typedArray.getBoolean(R.styleable.ContactItemView_enableFavorite, false)) View.VISIBLE else View.GONE
            // The typed array must be recycled after its last read.
            typedArray.recycle()
        }
    }

    /**
     * Besides the visible text, the title becomes the view's tag, so getViewTag returns the same
     * string.
     */
    fun setContactTitle(title: String) {
        binding.contactTitle.text = title
        tag = title
    }

    /**
     * An empty subtitle collapses the row to a single line with GONE, and a non-empty one makes it
     * visible again.
     */
    fun setContactSubTitle(title: String) {
        binding.contactSubtitle.text = title
        binding.contactSubtitle.visibility = if (title.isNotEmpty()) VISIBLE else GONE
    }

    fun setStatusColor(@ColorRes colorResId: Int) {
        binding.avatarView.setStatusColorRes(colorResId)
    }

    fun setContactAvatar(url: String?) {
        binding.avatarView.setAvatarImageUrl(url)
    }

    fun setNameInitials(name: String) {
        binding.avatarView.setNameInitials(name)
    }

    fun setAvatarDrawable(drawable: Drawable?) {
        binding.avatarView.setAvatarDrawable(drawable)
    }

    /**
     * Colour depends only on starred: true tints the star primaryColor, false tints it dark_grey,
     * even when enabled is false and the star is hidden.
     */
    fun enableFavorite(enabled: Boolean, starred: Boolean) {
        binding.starIcon.visibility = if (enabled) VISIBLE else GONE
        val color = if (starred) R.color.primaryColor else R.color.dark_grey
        binding.starIcon.imageTintList = ColorStateList.valueOf(context.getColor(color))
    }

    /**
     * Shows or hides star and call together; copy and link icons keep their current visibility.
     */
    fun enableEndIcons(enabled: Boolean) {
        binding.starIcon.visibility = if (enabled) VISIBLE else GONE
        binding.callIcon.visibility = if (enabled) VISIBLE else GONE
    }

    fun enableCallIcon() {
        binding.starIcon.visibility = GONE
        binding.callIcon.visibility = VISIBLE
    }

    /**
     * The link icon is not changed here, so it stays as it was last set.
     */
    fun enableCopyIcon() {
        binding.starIcon.visibility = GONE
        binding.callIcon.visibility = GONE
        binding.copyIcon.visibility = VISIBLE
    }

    /**
     * The copy icon is not changed here, so it stays as it was last set.
     */
    fun enableLinkIcon() {
        binding.starIcon.visibility = GONE
        binding.callIcon.visibility = GONE
        binding.linkIcon.visibility = VISIBLE
    }

    fun setOnStarClickListener(listener: OnClickListener) {
        binding.starIcon.setOnClickListener(listener)
    }

    fun setOnCallClickListener(listener: OnClickListener) {
        binding.callIcon.setOnClickListener(listener)
    }

    fun setOnCopyClickListener(listener: OnClickListener) {
        binding.copyIcon.setOnClickListener(listener)
    }

    fun setOnLinkClickListener(listener: OnClickListener) {
        binding.linkIcon.setOnClickListener(listener)
    }

    fun setOnDeleteClickListener(listener: OnClickListener) {
        binding.deleteIcon.setOnClickListener(listener)
    }

    fun setOnDragHandleTouchListener(listener: OnTouchListener) {
        binding.dragIcon.setOnTouchListener(listener)
    }

    fun getActionContainer(): View = binding.actionContainer

    fun getItemView(): View = binding.itemView

    fun getContactTitleText(): String = binding.contactTitle.text.toString()

    /**
     * The tag is only set by setContactTitle; before that call tag is null and Kotlin's toString
     * gives the string "null".
     */
    fun getViewTag(): String = tag.toString()

    fun showAvatar(show: Boolean) {
        binding.avatarView.visibility = if (show) VISIBLE else GONE
    }

    /**
     * Edit mode only toggles the drag handle and delete icon; the action icons are left unchanged.
     */
    fun enableEditMode() {
        binding.dragIcon.visibility = VISIBLE
        binding.deleteIcon.visibility = VISIBLE
    }

    fun disableEditMode() {
        binding.dragIcon.visibility = GONE
        binding.deleteIcon.visibility = GONE
    }
}
