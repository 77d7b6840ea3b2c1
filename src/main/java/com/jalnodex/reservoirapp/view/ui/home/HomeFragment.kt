/*
 * Builds the home list from two chained fetches. fetch() observes the info data,
 * ReservoirInfoObserver then observes the work data, and GroupDataObserver fills groupAdapter from
 * the info rows, the work rows and basicInfos. The view model, stations, region names and adapter
 * are set before the first fetch, because its observers reach this fragment's state.
 */
package com.jalnodex.reservoirapp.view.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.home.GroupDataObserver
import app.home.HomeAdListener
import app.home.HomeInterstitialAdListener
import app.reservoir.adapter.GroupAdapter
import app.reservoir.adapter.OnReservoirClickListener
import app.reservoir.result.Resource
import app.viewmodel.reservoir.ReservoirViewModel
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.jalnodex.reservoirapp.R
import com.jalnodex.reservoirapp.databinding.FragmentHomeBinding
import com.jalnodex.reservoirapp.model.BasicInfo
import com.jalnodex.reservoirapp.model.ReservoirInfo
import com.jalnodex.reservoirapp.view.ui.openDetail
import com.jalnodex.reservoirapp.view.ui.readStations
import com.jalnodex.reservoirapp.view.ui.reservoirViewModel

/**
 * The reservoirs by region (北部, 中部, 南部), one wave cell each; pulling down fetches again.
 */
class HomeFragment : Fragment(), OnReservoirClickListener {

    lateinit var dataBinding: FragmentHomeBinding
    lateinit var viewModel: ReservoirViewModel
    /**
     * Replaced with new objects from the asset on each onViewCreated. GroupDataObserver attaches
     * the matching info and work rows to these objects.
     */
    var basicInfos = listOf<BasicInfo>()
    var groupAdapter: GroupAdapter? = null
    var groupNames = arrayOf<String>()
    var northNames = arrayOf<String>()
    var centerNames = arrayOf<String>()
    var southNames = arrayOf<String>()
    /**
     * Set once an ad loads. HomeTest expects it to be null again after a tap has shown the ad.
     */
    var interstitialAd: InterstitialAd? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false)
        return dataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = reservoirViewModel()
        basicInfos = requireContext().readStations()
        groupNames = resources.getStringArray(R.array.groupNames)
        northNames = resources.getStringArray(R.array.northNames)
        centerNames = resources.getStringArray(R.array.centerNames)
        southNames = resources.getStringArray(R.array.southNames)
        groupAdapter = GroupAdapter(this)
        dataBinding.groupRecyclerView.adapter = groupAdapter
        // A pull runs a full fetch again. HomeTest expects the spinner off and the empty state
        // gone once data arrives.
        dataBinding.homeSwipeRefreshLayout.setOnRefreshListener { fetch() }
        // Loads in the background, and HomeInterstitialAdListener receives the outcome.
        InterstitialAd.load(
            requireContext(), getString(R.string.interstitial_ad_unit_id), AdRequest.Builder().build(),
            HomeInterstitialAdListener(this)
        )
        fetch()
    }

    /**
     * Each call adds an observer bound to the view's lifecycle, so it stops with the view.
     */
    private fun fetch() = viewModel.getReservoirInfo().observe(viewLifecycleOwner, ReservoirInfoObserver(this))

    /** Shows the loaded interstitial, if any, and opens the tapped reservoir's detail screen. */
    override fun onItemClick(info: BasicInfo) {
        interstitialAd?.let {
            // The callback is set before show so that it receives the ad's full-screen events.
            it.fullScreenContentCallback = HomeAdListener(this)
            it.show(requireActivity())
        }
        // Runs whether or not an ad was shown, so the detail screen opens behind it.
        openDetail(info)
    }

    /**
     * On the info data, fetches the work data for GroupDataObserver; an error shows the empty state.
     */
    class ReservoirInfoObserver(val homeFragment: HomeFragment) : Observer<Resource<ReservoirInfo>> {
        override fun onChanged(response: Resource<ReservoirInfo>?) {
            when (response?.status) {
                // Passes the info rows, possibly null, together with this observer so
                // GroupDataObserver can reach homeFragment.
                Resource.Status.SUCCESS -> homeFragment.viewModel.getReservoirWork().observe(
                    homeFragment.viewLifecycleOwner, GroupDataObserver(response.data?.responseData, this)
                )
                // Only shows the empty state; the list keeps whatever it had.
                Resource.Status.ERROR -> homeFragment.dataBinding.includeEmptyStatesLayout.visibility = View.VISIBLE
                else -> {}
            }
        }
    }
}
