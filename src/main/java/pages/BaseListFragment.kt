/*
 * Base for list screens. It inflates the products layout, and once the view exists it finds the
 * toolbar and rebinds the products recycler to the real list view.
 */
package pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toolbar
import androidx.fragment.app.Fragment
import app.ui.recycler.ListBinder
import laa.code.base.R
import laa.code.base.common.BaseActivity

/** A screen on R.layout.fragment_products: a toolbar over the product rows. */
abstract class BaseListFragment : Fragment() {

    var toolbar: Toolbar? = null
    /**
     * Starts bound to no view, so the field is never null. onViewCreated replaces it with a binder
     * on the products RecyclerView.
     */
    var productsRecycler = ListBinder(null, 1)

    /**
     * Null while the fragment is detached. The cast throws if the host is any other kind of
     * activity.
     */
    fun baseActivity() = activity as BaseActivity?

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_products, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar = view.findViewById(R.id.toolbar)
        productsRecycler = ListBinder(view.findViewById(R.id.products), 1)
    }
}
