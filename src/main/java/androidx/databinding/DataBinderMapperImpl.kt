/*
 * Maps data binding layouts to binding objects in two steps. getLayoutId turns a root view's tag
 * into a layout id, and getDataBinder wraps the view in that layout's binding class. Both tables
 * must list the same seven layouts, or a tagged layout resolves to an id with no binder.
 */
package androidx.databinding

import android.view.View
import app.reservoir.core.databinding.ActivityMainBinding
import app.reservoir.databinding.ItemHeaderBinding
import com.jalnodex.reservoirapp.R
import com.jalnodex.reservoirapp.databinding.FragmentAboutBinding
import com.jalnodex.reservoirapp.databinding.FragmentHomeBinding
import com.jalnodex.reservoirapp.databinding.FragmentMapsBinding
import com.jalnodex.reservoirapp.databinding.FragmentReservoirDetailBinding
import com.jalnodex.reservoirapp.databinding.FragmentStationBinding

/**
 * The app's layout-to-binding map, as data binding generates it: each data binding layout, by its id
 * and by the tag on its root view, and the binding class of its views.
 */
class DataBinderMapperImpl {
    /**
     * Keys are the "layout/<name>_0" tags on each layout's root view.
     */
    private val layoutIds = mapOf(
        "layout/activity_main_0" to R.layout.activity_main,
        "layout/item_header_0" to R.layout.item_header,
        "layout/fragment_home_0" to R.layout.fragment_home,
        "layout/fragment_station_0" to R.layout.fragment_station,
        "layout/fragment_maps_0" to R.layout.fragment_maps,
        "layout/fragment_about_0" to R.layout.fragment_about,
        "layout/fragment_reservoir_detail_0" to R.layout.fragment_reservoir_detail
    )

    /**
     * A null or unknown tag gives 0, which no layout resource id equals, so getDataBinder then
     * returns null.
     */
    fun getLayoutId(tag: String?): Int = layoutIds[tag] ?: 0

    /**
     * Builds a fresh binding on every call; any id outside the seven yields null.
     */
    fun getDataBinder(view: View, layoutId: Int): ViewDataBinding? = when (layoutId) {
        R.layout.activity_main -> ActivityMainBinding(view)
        R.layout.item_header -> ItemHeaderBinding(view)
        R.layout.fragment_home -> FragmentHomeBinding(view)
        R.layout.fragment_station -> FragmentStationBinding(view)
        R.layout.fragment_maps -> FragmentMapsBinding(view)
        R.layout.fragment_about -> FragmentAboutBinding(view)
        R.layout.fragment_reservoir_detail -> FragmentReservoirDetailBinding(view)
        else -> null
    }
}
