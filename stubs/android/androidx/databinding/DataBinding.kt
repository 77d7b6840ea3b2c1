// Stand-in for the data binding runtime (androidx.databinding:databinding-runtime, not served): the
// base class of the generated bindings and DataBindingUtil, which binds a layout's views through the
// app's generated DataBinderMapperImpl.
package androidx.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class ViewDataBinding(val root: View)

object DataBindingUtil {
    /**
     * Every bind makes a new binding here, while the library's bind returns one the view already
     * has.
     */
    private val mapper = DataBinderMapperImpl()

    /** Binds a layout's root view by the layout tag that a data binding layout gives it. */
    @Suppress("UNCHECKED_CAST")
    fun <T : ViewDataBinding> bind(root: View): T? =
        mapper.getDataBinder(root, mapper.getLayoutId(root.tag as String?)) as T?

    @Suppress("UNCHECKED_CAST")
    fun <T : ViewDataBinding> inflate(
        inflater: LayoutInflater, layoutId: Int, parent: ViewGroup?, attachToParent: Boolean
    ): T {
        val root = inflater.inflate(layoutId, parent, false)
        if (attachToParent) parent?.addView(root)
        return mapper.getDataBinder(root, layoutId) as T
    }
}
