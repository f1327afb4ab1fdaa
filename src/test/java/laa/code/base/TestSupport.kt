/*
 * Helpers drive the app's single activity under Robolectric. launch builds BaseActivity up to a
 * resumed state, and start returns that activity. screen, list and rows reach the fragment in
 * R.id.container and its RecyclerViews. Every helper that changes or reads the UI first calls
 * idle, so tasks posted to the main looper, such as fragment transactions and click handlers, have
 * run before the next check.
 */
package laa.code.base

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.recycler.BaseItemAdapter
import laa.code.base.common.BaseActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

fun idle() = shadowOf(Looper.getMainLooper()).idle()

fun launch() = Robolectric.buildActivity(BaseActivity::class.java).setup()

fun start(): BaseActivity = launch().get()

fun BaseActivity.screen(): Fragment {
    idle()
    return supportFragmentManager.findFragmentById(R.id.container)!!
}

fun BaseActivity.list(id: Int): RecyclerView = screen().requireView().findViewById(id)

fun RecyclerView.rows() = (adapter as BaseItemAdapter).items

/** Clicks the row at position, or its child view at child. */
fun RecyclerView.click(position: Int, child: Int? = null) {
    scrollToPosition(position)
    idle()
    // Scrolling first gets the row bound; if there is still no holder at position, as with
    // position -1, the !! fails the test.
    val row = findViewHolderForAdapterPosition(position)!!.itemView
    (if (child == null) row else (row as ViewGroup).getChildAt(child)).performClick()
    idle()
}

/** The texts that a user sees below view. */
fun View.texts(): List<String> = when {
    visibility != View.VISIBLE -> emptyList()
    this is TextView -> listOf(text.toString())
    // Hidden views prune their whole subtree, so a gone container contributes no text even if its
    // children are visible.
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}
