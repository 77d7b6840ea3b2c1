/*
 * Fills the city station list from two chained fetches. On success the info observer observes the
 * work data with StationDataObserver, which receives the info rows and this observer to reach the
 * fragment. The view model, stations and adapter are set before the first observe so the observers
 * find them. There is no pull-to-refresh or interstitial here: a tap opens the detail screen
 * directly.
 */
package com.jalnodex.reservoirapp.view.ui.station

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.reservoir.adapter.GroupAdapter
import app.reservoir.adapter.OnReservoirClickListener
import app.reservoir.result.Resource
import app.ui.station.data.StationDataObserver
import app.viewmodel.reservoir.ReservoirViewModel
import com.jalnodex.reservoirapp.R
import com.jalnodex.reservoirapp.databinding.FragmentStationBinding
import com.jalnodex.reservoirapp.model.BasicInfo
import com.jalnodex.reservoirapp.model.ReservoirInfo
import com.jalnodex.reservoirapp.model.ReservoirWork
import com.jalnodex.reservoirapp.view.ui.openDetail
import com.jalnodex.reservoirapp.view.ui.readStations
import com.jalnodex.reservoirapp.view.ui.reservoirViewModel

/**
 * The reservoirs grouped by city, one wave cell each.
 */
class StationFragment : Fragment(), OnReservoirClickListener {

    lateinit var dataBinding: FragmentStationBinding
    lateinit var viewModel: ReservoirViewModel
    /**
     * New objects from the asset on each onViewCreated; the work observer fills them.
     */
    var basicInfos = listOf<BasicInfo>()
    var groupAdapter: GroupAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_station, container, false)
        return dataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = reservoirViewModel()
        basicInfos = requireContext().readStations()
        groupAdapter = GroupAdapter(this)
        dataBinding.stationRecyclerView.adapter = groupAdapter
        // Observed once per view, tied to the view's lifecycle.
        viewModel.getReservoirInfo().observe(viewLifecycleOwner, ReservoirInfoObserver(this))
    }

    override fun onItemClick(info: BasicInfo) = openDetail(info)

    /**
     * On the info data, fetches the work data for StationDataObserver; an error shows the empty state.
     */
    class ReservoirInfoObserver(val fragment: StationFragment) : Observer<Resource<ReservoirInfo>> {
        override fun onChanged(response: Resource<ReservoirInfo>?) {
            // A null response, or any status other than SUCCESS and ERROR, does nothing.
            when (response?.status) {
                Resource.Status.SUCCESS -> fragment.viewModel.getReservoirWork().observe(
                    fragment.viewLifecycleOwner, StationDataObserver<ReservoirWork>(response.data?.responseData, this)
                )
                // Shows the empty state; the list keeps whatever it had.
                Resource.Status.ERROR -> fragment.dataBinding.includeEmptyStatesLayout.visibility = View.VISIBLE
                else -> {}
            }
        }
    }
}
