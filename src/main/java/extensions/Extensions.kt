/*
 * Helpers for contexts and views: decode asset images, scale them into image views, read a view's
 * configuration and open a store page.
 */
package extensions

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import android.widget.ImageView

/** Images come from the app's assets; url is the asset path. */
fun Context.assetBitmap(url: String): Bitmap = assets.open(url).use(BitmapFactory::decodeStream)

/**
 * Shows the image at url scaled to size pixels wide. The options are the remote loader's; the
 * asset loader takes none.
 */
fun ImageView.loadImage(url: String, size: Float, vararg options: Int) {
    val bitmap = context.assetBitmap(url)
    // For example, size 96.0 with a 200×100 bitmap gives a width of 96 and a height of 96*100/200
    // = 48; the minimum of 1 keeps createScaledBitmap from getting a zero size.
    val width = size.toInt().coerceAtLeast(1)
    val height = (width * bitmap.height / bitmap.width.coerceAtLeast(1)).coerceAtLeast(1)
    setImageBitmap(Bitmap.createScaledBitmap(bitmap, width, height, true))
}

fun View.currentConfiguration(): Configuration = resources.configuration

/** Opens the store page of the app with packageName. */
fun Context.openStorePage(packageName: String) =
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
