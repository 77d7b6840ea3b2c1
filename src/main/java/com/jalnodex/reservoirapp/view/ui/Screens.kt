package com.jalnodex.reservoirapp.view.ui

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.reservoir.map.BasicInfoListType
import app.reservoir.remote.ReservoirRepository
import app.reservoir.remote.RetrofitClient
import app.viewmodel.ViewModelFactory
import app.viewmodel.reservoir.ReservoirViewModel
import com.google.gson.Gson
import com.jalnodex.reservoirapp.R
import com.jalnodex.reservoirapp.model.BasicInfo

/** The screen's ReservoirViewModel, fetching from the open-data API. */
fun Fragment.reservoirViewModel(): ReservoirViewModel =
    ViewModelProvider(this, ViewModelFactory(ReservoirRepository(RetrofitClient.reservoirService)))
        .get(ReservoirViewModel::class.java)

/** The app's station list, read from its asset; each call gives new BasicInfo objects. */
fun Context.readStations(): List<BasicInfo> =
    assets.open("reservoir_station.json").reader().use { Gson().fromJson(it, BasicInfoListType().type) }

/** Opens the detail screen of the station. */
fun Fragment.openDetail(station: BasicInfo) = NavHostFragment.findNavController(this)
    .navigate(R.id.reservoirDetailFragment, Bundle().apply { putParcelable("station", station) })

/** The station's figures from its reservoirInfo and reservoirWork. */
fun Fragment.figures(station: BasicInfo): String = getString(
    R.string.detail_figures,
    station.reservoirInfo?.effectiveWaterStorageCapacity,
    station.reservoirWork?.capacity,
    station.reservoirWork?.inflow,
    station.reservoirInfo?.observationTime
)
