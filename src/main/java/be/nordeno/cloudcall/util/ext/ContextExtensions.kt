/*
 * Collects Context helpers for colors, the soft keyboard, asset files, string resources,
 * registration-state colors and finding the hosting Activity. Asset reads and media playback both
 * open files through assets. loadDataFromAssets turns an IOException into an empty string, while
 * getFileDescriptor and getMediaPlayer let it reach the caller.
 */
package be.nordeno.cloudcall.util.ext

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.AssetFileDescriptor
import android.media.MediaPlayer
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.domain.models.RegState
import java.io.IOException

fun Context.getCompatColor(@ColorRes color: Int): Int {
    return ContextCompat.getColor(this, color)
}

fun Context.hideKeyboard(view: View) {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

fun Context.showKeyboard(view: View) {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(view, 0)
}

fun Context.loadDataFromAssets(fileName: String): String {
    return try {
        assets.open(fileName).streamToString()
    } catch (exc: IOException) {
        exc.printStackTrace()
        ""
    }
}

fun Context.getFileDescriptor(file: String): AssetFileDescriptor {
    return assets.openFd(file)
}

/**
 * Returns a player that has already been prepared synchronously, so callers can start it right
 * away. The descriptor is closed by use as soon as setDataSource returns.
 */
fun Context.getMediaPlayer(file: String): MediaPlayer {
    return MediaPlayer().also {
        getFileDescriptor(file).use { descriptor ->
            it.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
        }
        it.prepare()
        it.isLooping = false
    }
}

// A resource id of -1 stands for "no string" and yields an empty value
fun Context.getStringValue(resId: Int) = if (resId != -1) this.getString(resId) else ""

/**
 * Always returns a one-element list. REGISTERED gives secondaryColor, the in-progress and
 * not-registered states give amber, and any other RegState gives alert red.
 */
fun Context.getRegStateColor(regState: RegState): List<Int> {
    val color = mutableListOf<Int>()
    when (regState) {
        RegState.REGISTERED -> {
            color.add(getCompatColor(R.color.secondaryColor))
        }
        RegState.REGISTERING,
        RegState.DISCOVERING,
        RegState.PUSH_HANDSHAKE,
        RegState.UNREGISTERING,
        RegState.NOT_REGISTERED -> {
            color.add(getCompatColor(R.color.amber_color))
        }
        else -> {
            color.add(getCompatColor(R.color.alert_red_color))
        }
    }
    return color
}

// Unwraps ContextWrapper layers until an Activity is found
fun Context.getActivity(): Activity? {
    var context: Context? = this
    while (true) {
        when (context) {
            is Activity -> {
                return context
            }
            is ContextWrapper -> {
                // A wrapper whose base context is null ends the search with null instead of
                // looping forever.
                context = context.baseContext
                if (context == null) {
                    return null
                }
            }
            else -> {
                return null
            }
        }
    }
}
