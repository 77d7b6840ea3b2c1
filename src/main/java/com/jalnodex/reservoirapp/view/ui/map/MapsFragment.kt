/*
 * Sets up the map screen in onViewCreated. It reads the stations, hides the bottom sheet and wires
 * the sheet's clicks. It then requests the map asynchronously and starts observing the info data
 * through StationInfoObserver. mMap exists only after getMapAsync calls back, which mapIsReady
 * records, and a marker tap fills and expands the sheet and remembers the station.
 */
package com.jalnodex.reservoirapp.view.ui.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.map.BottomSheetCollapseListener
import app.map.NoOpClickListener
import app.map.StationInfoObserver
import app.map.StationNavigationClickListener
import app.viewmodel.reservoir.ReservoirViewModel
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.maps.android.clustering.ClusterManager
import com.jalnodex.reservoirapp.R
import com.jalnodex.reservoirapp.databinding.FragmentMapsBinding
import com.jalnodex.reservoirapp.model.BasicInfo
import com.jalnodex.reservoirapp.view.ui.figures
import com.jalnodex.reservoirapp.view.ui.readStations
import com.jalnodex.reservoirapp.view.ui.reservoirViewModel

/**
 * A marker per station on the map; a tapped marker's station shows in the bottom sheet.
 */
class MapsFragment : Fragment(), ClusterManager.OnClusterItemClickListener<BasicInfo> {

    lateinit var dataBinding: FragmentMapsBinding
    lateinit var viewModel: ReservoirViewModel
    lateinit var mapFragment: SupportMapFragment
    lateinit var mMap: GoogleMap
    /**
     * Stays false until the getMapAsync callback runs. mMap must not be read while it is false,
     * since the lateinit would throw.
     */
    var mapIsReady = false
    var stationList = listOf<BasicInfo>()
    var clusterManager: ClusterManager<BasicInfo>? = null
    var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    /**
     * The last tapped station; null until the first tap.
     */
    var selectedStation: BasicInfo? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_maps, container, false)
        return dataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = reservoirViewModel()
        stationList = requireContext().readStations()
        bottomSheetBehavior = BottomSheetBehavior.from<View>(dataBinding.bottomSheet).apply {
            // Hidden at the start, so the sheet appears only after a marker tap.
            state = BottomSheetBehavior.STATE_HIDDEN
        }
        // Giving the sheet a click listener makes it clickable, so taps on it stay with the sheet
        // instead of reaching the map behind.
        dataBinding.bottomSheet.setOnClickListener(NoOpClickListener)
        dataBinding.btnDetail.setOnClickListener(StationNavigationClickListener(this))
        // The map must be a child fragment with id map in fragment_maps; otherwise the cast
        // throws.
        mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync { map ->
            mMap = map
            mapIsReady = true
            // Registered only once the map exists.
            mMap.setOnMapClickListener(BottomSheetCollapseListener(this))
        }
        viewModel.getReservoirInfo().observe(viewLifecycleOwner, StationInfoObserver(this))
    }

    /** Selects the tapped station and shows it in the bottom sheet. */
    override fun onClusterItemClick(item: BasicInfo): Boolean {
        selectedStation = item
        dataBinding.txtStationName.text = item.stationName
        dataBinding.txtStationFigures.text = figures(item)
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        // Returning true consumes the tap, so the map's default marker handling does not run.
        return true
    }
}
