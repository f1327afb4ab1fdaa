/*
 * Base for screens laid out from fragment_categories. Subclasses inflate the view, and
 * onViewCreated then finds the toolbar, drawer, overlay and both lists by id. The two ListBinders
 * start with no RecyclerView, so their calls do nothing until a view exists, and they are replaced
 * each time the view is created again.
 */
package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import app.ui.recycler.ListBinder
import laa.code.base.R
import laa.code.base.common.BaseActivity

/** A screen on R.layout.fragment_categories: toolbar, drawer, categories and tutorials. */
abstract class BaseFragment : Fragment() {

    var toolbar: Toolbar? = null
    var drawerLayout: DrawerLayout? = null
    var overlay: View? = null
    /**
     * Placeholder binders: adapter type 0 for categories and 3 for tutorials, the same types
     * onViewCreated uses.
     */
    var categoriesRecycler = ListBinder(null, 0)
    var tutorialsRecycler = ListBinder(null, 3)
    /**
     * Kept on the fragment instance, so it survives a detach and attach that rebuild the view.
     */
    var selectedCategory = 1

    /** "fragment_type_default", "fragment_type_favorite" or "fragment_type_new". */
    val fragmentType: String
        get() = arguments?.getString("fragment_type") ?: "fragment_type_default"

    /**
     * Null while the fragment is not attached to an activity.
     */
    fun baseActivity() = activity as BaseActivity?

    abstract fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View

    /**
     * Routes the framework call to the two-argument version; the saved state is not passed on.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = onCreateView(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar = view.findViewById(R.id.toolbar)
        drawerLayout = view.findViewById(R.id.drawerLayout)
        overlay = view.findViewById(R.id.overlay)
        categoriesRecycler = ListBinder(view.findViewById(R.id.categories), 0)
        tutorialsRecycler = ListBinder(view.findViewById(R.id.tutorials), 3)
    }
}
