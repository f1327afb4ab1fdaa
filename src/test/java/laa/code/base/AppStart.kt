/*
 * Runs through JUnit under Robolectric with native graphics, so drawing produces real pixels. It
 * launches the app, sizes the root view to 1080x1920, then saves its texts and a PNG snapshot and
 * prints the texts.
 */
package laa.code.base

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start under Robolectric, not a test: launches the launcher activity as Android would
 * and writes what the screen shows to target/screen.txt and target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val root = launch().get().window.decorView
        // Measure and layout have to run before draw, or the views have no size and the bitmap
        // comes out blank.
        root.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
        )
        root.layout(0, 0, 1080, 1920)
        val texts = root.texts().joinToString("\n")
        File("target/screen.txt").writeText(texts + "\n")
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // PNG ignores the quality value of 100 because it is lossless, and use closes the file
        // stream.
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println(texts)
    }
}
