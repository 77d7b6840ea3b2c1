/*
 * Inflates the detail layout and, once the view exists, fills the name and figures from the
 * BasicInfo that openDetail puts under the "station" key. Both sides must use the same key.
 */
package com.jalnodex.reservoirapp.view.ui.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.jalnodex.reservoirapp.R
import com.jalnodex.reservoirapp.databinding.FragmentReservoirDetailBinding
import com.jalnodex.reservoirapp.model.BasicInfo
import com.jalnodex.reservoirapp.view.ui.figures

/**
 * The name and figures of the BasicInfo handed in under "station".
 */
class ReservoirDetailFragment : Fragment() {

    lateinit var dataBinding: FragmentReservoirDetailBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Not attached to the container, because the fragment manager adds the returned root
        // itself.
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_reservoir_detail, container, false)
        return dataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // requireArguments throws when the fragment got no arguments. A missing "station" entry
        // leaves both texts as inflated.
        requireArguments().getParcelable<BasicInfo>("station")?.let {
            dataBinding.txtStationName.text = it.stationName
            dataBinding.txtStationFigures.text = figures(it)
        }
    }
}
