/*
 * Shows a long-duration toast whose view is the custom_toast layout, with the message placed in
 * its toast_text view.
 */
package be.nordeno.cloudcall.util

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import be.nordeno.cloudcall.R

/**
 * Util class for showing custom toasts.
 */
object ToastUtil {

    fun showCustomToast(context: Context, message: String) {
        val inflater = LayoutInflater.from(context)
        // Inflated with no parent, so layout params on the XML root are not applied.
        val layout =
            inflater.inflate(R.layout.custom_toast, null)

        val toastText = layout.findViewById<TextView>(R.id.toast_text)
        toastText.text = message

        // The Toast is created on the application context, while its view was inflated from the
        // given context and keeps that context's theme.
        with(Toast(context.applicationContext)) {
            duration = Toast.LENGTH_LONG
            view = layout
            show()
        }
    }
}
