/*
 * Loads a URL into an ImageView with Glide. placeHolderResId, or 0 if none is given, is set only
 * when url is null.
 */
package be.nordeno.cloudcall.util.ext

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide

fun ImageView.load(url: String?, @DrawableRes placeHolderResId: Int? = null) {
    val glide = url?.let {
        Glide.with(this)
            .load(it)
            .into(this)
    }
    if (glide == null) setImageResource(placeHolderResId ?: 0)
}
