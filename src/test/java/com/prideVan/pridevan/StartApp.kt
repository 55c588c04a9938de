/*
 * Boots the app against the test backend under Robolectric and waits until the home games list has
 * items. It then renders the whole window into a PNG and prints every visible text. The single
 * @Test method is the entry point, and the system property start.screenshot can redirect the
 * image.
 */
package com.prideVan.pridevan

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prideVan.pridevan.ui.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start (not a test: its name is outside surefire's patterns): runs the backend replacement,
 * launches MainActivity on Robolectric, waits for the home feed, prints the screen's texts and
 * writes target/start-screenshot.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        TestApp.start()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        // waitFor idles the main looper between checks so that network callbacks can fill the
        // adapter. It fails after its default ten seconds.
        TestApp.waitFor { (activity.findViewById<RecyclerView>(R.id.rvHomeGames).adapter?.itemCount ?: 0) > 0 }
        // One more idle lets pending main-thread work settle before the capture.
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        val out = File(System.getProperty("start.screenshot", "target/start-screenshot.png"))
        out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen ${bmp.width}x${bmp.height} -> ${out.absolutePath}")
        dump(root)
    }

    private fun dump(v: View) {
        // A hidden view and its whole subtree are skipped. Only non-blank TextView text is
        // printed, in depth-first order.
        if (v.visibility != View.VISIBLE) return
        if (v is TextView && v.text.isNotBlank()) println(v.text)
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i))
    }
}
