package be.nordeno.cloudcall

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import be.nordeno.cloudcall.stub.backend.BackendServer
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start (not a test: `mvn -B -ntp test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false`).
 * It plays the host: starts the REST backend replacement, lets Robolectric create the Application, starts the
 * manifest's launcher activity (and each activity that one starts, as Android would), then writes what the
 * screen shows to target/start-screen.png and target/start-screen.txt.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    companion object {
        private val backend = BackendServer().apply { addUser("demo", "demo", "123456", "demo@example.com").seedDemo() }

        init {
            System.setProperty("cloudcall.api.url", backend.start())
            System.setProperty("cloudcall.graph.url", System.getProperty("cloudcall.api.url"))
        }
    }

    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        // a device has an id; Robolectric's has none
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var activity: Activity? = null
        while (intent != null) {
            val name = intent.component?.className ?: app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
            @Suppress("UNCHECKED_CAST")
            val controller = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).create()
            activity = controller.get()
            // as Android does: an activity that finishes in onCreate is not started
            if (!activity.isFinishing) controller.start().postCreate(null).resume().visible()
            shadowOf(android.os.Looper.getMainLooper()).idle()
            intent = shadowOf(activity).nextStartedActivity
        }
        val root = activity!!.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        File("target/start-screen.txt").writeText(activity.javaClass.name + "\n" + dump(root, ""))
        println("start: ${activity.javaClass.simpleName} shown; target/start-screen.png, target/start-screen.txt")
        backend.stop()
    }

    private fun dump(view: View, indent: String): String {
        if (!view.isShown) return ""
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.let { (it.text?.toString() ?: "").ifEmpty { it.hint?.toString()?.let { h -> "hint: $h" } ?: "" } }
        val line = "$indent${view.javaClass.simpleName}${id?.let { " #$it" } ?: ""}${if (text.isNullOrEmpty()) "" else " \"$text\""}\n"
        return line + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).joinToString("") { dump(g.getChildAt(it), "$indent  ") } } ?: "")
    }
}
