/*
 * On click, navigates from the map to the reservoir detail screen. It passes the fragment's
 * selectedStation as a Parcelable under the key "station", and a null selection goes into the
 * bundle as it is.
 */
package app.map

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.jalnodex.reservoirapp.R
import com.jalnodex.reservoirapp.view.ui.map.MapsFragment

    class StationNavigationClickListener(private val fragment: MapsFragment) : View.OnClickListener {
        override fun onClick(view: View) {
            val bundle = Bundle()
            bundle.putParcelable("station", fragment.selectedStation)
            NavHostFragment.findNavController(fragment)
                .navigate(R.id.action_mapsFragment_to_reservoirDetailFragment, bundle, null)
        }
    }
