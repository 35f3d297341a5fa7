/*
 * Shared helpers for the app: color resources for call and presence states, hex and URL-safe
 * Base64 encoding, dp/sp to pixel conversion, and UI actions for messages, clipboard and links.
 * Most helpers take a Context or value as a parameter and have an extension wrapper that calls
 * them. `showMessage` decides between a toast and a dialog through `isTextWithinLimits`, and
 * `copyNumber` reuses it for its confirmation. The last part converts a `Result` to a `Unit`
 * result and logs `BaseErrorResult` messages.
 */
package be.nordeno.cloudcall.util

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.provider.Settings
import android.util.Base64
import android.util.TypedValue
import android.view.View

import be.nordeno.cloudcall.R
import be.nordeno.cloudcall.data.result.BaseErrorResult
import be.nordeno.cloudcall.data.result.Result
import be.nordeno.cloudcall.domain.models.BlfState
import be.nordeno.cloudcall.domain.models.PresenceState
import be.nordeno.cloudcall.log.Logger

/**
 * An established call maps to the busy color; any state other than the three listed gets the
 * unknown color.
 */
fun BlfState.getColorRes(): Int {
    return when (this) {
        BlfState.ESTABLISHED -> R.color.blf_state_busy
        BlfState.RINGING -> R.color.blf_state_ringing
        BlfState.IDLE -> R.color.blf_state_available
        else -> R.color.blf_state_unknown
    }
}

/**
 * OnThePhone and OnHold share the busy color, and any unlisted state falls back to the unknown
 * color.
 */
fun PresenceState.getColorRes(): Int {
    return when (this) {
        PresenceState.Ready -> R.color.blf_state_available
        PresenceState.Ringing -> R.color.blf_state_ringing
        PresenceState.OnThePhone -> R.color.blf_state_busy
        PresenceState.OnHold -> R.color.blf_state_busy
        else -> R.color.blf_state_unknown
    }
}

/**
 * Each byte is masked with 0xFF so negative bytes print as two lowercase digits, e.g. -1 becomes
 * "ff"; a null array gives an empty string.
 */
fun bytesToHex(hash: ByteArray?): String {
    return hash?.joinToString("") { "%02x".format(it.toInt() and 0xFF) } ?: ""
}

@SuppressLint("HardwareIds")
fun getDeviceUniqueId(context: Context): String {
    return Settings.System.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
}

@JvmName("deviceUniqueIdOf")
fun Context.getDeviceUniqueId(): String = getDeviceUniqueId(this)

/**
 * Kotlin's toByteArray() encodes the string as UTF-8 before Base64 is applied.
 */
fun urlSafeBase64EncodedString(str: String): String = urlSafeBase64EncodedString(str.toByteArray())

@JvmName("urlSafeBase64EncodedStringOf")
fun String.urlSafeBase64EncodedString(): String = urlSafeBase64EncodedString(this)

/**
 * NO_WRAP keeps the output on one line; then the padding is dropped and '+' and '/' become '-' and
 * '_', e.g. bytes 0xFB 0xFF encode as "+/8=" and return "-_8".
 */
fun urlSafeBase64EncodedString(bytes: ByteArray): String {
    return Base64
        .encodeToString(bytes, Base64.NO_WRAP)
        .trim()
        .replace("=", "")
        .replace("+", "-")
        .replace("/", "_")
}

@JvmName("urlSafeBase64EncodedStringOf")
fun ByteArray.urlSafeBase64EncodedString(): String = urlSafeBase64EncodedString(this)

/**
 * The fractional part is truncated, e.g. 10dp at density 2.75 gives 27.5 and returns 27.
 */
fun toPixels(res: Resources, dp: Float): Int {
    return (dp * res.displayMetrics.density).toInt()
}

/**
 * SP scaling includes the user's font-size setting, so this can differ from toPixels for the same
 * number.
 */
fun toScreenPixels(res: Resources, sp: Float): Int {
    val px = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP, sp, res.displayMetrics
    )
    return px.toInt()
}

fun isRtl(res: Resources): Boolean = res.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

/**
 * Short text appears as a toast; anything else goes to a dialog so it is not cut off.
 */
fun showMessage(context: Context, message: String) {
    if (isTextWithinLimits(message)) {
        ToastUtil.showCustomToast(context, message)
    } else {
        showAlertDialog(context, message)
    }
}

@JvmName("showMessageOn")
fun Context.showMessage(message: String) = showMessage(this, message)

/**
 * The cancel button has an empty handler, so it only closes the dialog.
 */
private fun showAlertDialog(context: Context, message: String) {
    val builder = AlertDialog.Builder(context)
        .setMessage(message)
        .setNegativeButton(R.string.general_cancel) { _, _ -> }

    val dialog = builder.create()
    dialog.show()
}

/**
 * A message passes only with at most 75 characters including newlines and at most two lines; two
 * lines must each be at most 45 characters, so "Hello\nWorld" passes and a 50-character line
 * followed by a short one fails.
 */
fun isTextWithinLimits(message: String): Boolean {
    val lines = message.split("\n")
    if (message.length > 75 || lines.size > 2) return false
    if (lines.size == 1) return true
    return lines[0].length <= 45 && lines[1].length <= 45
}

/**
 * Turns a boolean into "1" or "0".
 */
val Boolean.intStringValue: String
    get() = if (this) "1" else "0"

@JvmName("intStringValueOf")
fun getIntStringValue(value: Boolean): String = value.intStringValue

/**
 * The clip always gets the same label, and the confirmation goes through showMessage, which picks
 * a toast or a dialog by length.
 */
fun copyNumber(context: Context, number: String) {
    val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clipData = ClipData.newPlainText("Copied Text", number)
    clipboardManager.setPrimaryClip(clipData)
    showMessage(context, context.getString(R.string.message_copied))
}

@JvmName("copyNumberOn")
fun Context.copyNumber(number: String) = copyNumber(this, number)

fun openLink(context: Context, url: String) {
    val formattedUrl = if (!url.startsWith("http://") && !url.startsWith("https://")) {
        "https://$url"
    } else {
        url
    }

    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(formattedUrl))
    context.startActivity(intent)
}

@JvmName("openLinkOn")
fun Context.openLink(url: String) = openLink(this, url)

/**
 * A success value is dropped, while a failure keeps its errorData.
 */
fun <T> Result<T>.mapToUnit(): Result<Unit> {
    return when (this) {
        is Result.Success -> Result.Success(Unit)
        is Result.Failure -> Result.Failure(this.errorData)
    }
}

/**
 * The error is only logged; a generic text stands in when there is no message.
 */
fun handleError(error: BaseErrorResult) {
    val errorMessage = error.errorMessage ?: "Unknown error occurred"
    Logger.d("handleError: $errorMessage")
}

val BaseErrorResult.errorMessage: String?
    get() = getErrorMessage()
