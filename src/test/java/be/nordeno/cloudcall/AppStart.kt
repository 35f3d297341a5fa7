package be.nordeno.cloudcall

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start (not a test: `mvn -B -ntp test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false`).
 * It plays the host through AppDriver: the REST backend replacement, the Application created by Robolectric, the
 * manifest's launcher activity and each activity it starts, as Android would; then it writes what the screen
 * shows to target/start-screen.png and target/start-screen.txt.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart : AppDriver() {

    @Test
    fun startTheApp() {
        val activity = start()
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        File("target/start-screen.txt").writeText(activity.javaClass.name + "\n" + dump(root, ""))
        println("start: ${activity.javaClass.simpleName} shown; target/start-screen.png, target/start-screen.txt")
    }

    private fun dump(view: View, indent: String): String {
        if (!view.isShown) return ""
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.let { (it.text?.toString() ?: "").ifEmpty { it.hint?.toString()?.let { h -> "hint: $h" } ?: "" } }
        val line = "$indent${view.javaClass.simpleName}${id?.let { " #$it" } ?: ""}${if (text.isNullOrEmpty()) "" else " \"$text\""}\n"
        return line + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).joinToString("") { dump(g.getChildAt(it), "$indent  ") } } ?: "")
    }
}
