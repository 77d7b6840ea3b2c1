/*
 * Reacts to the reservoir work result on the home screen. On success it stops the refresh
 * indicator, shows the group list and hides the empty state. It then attaches the station info
 * given at construction and the new work data to each of HomeFragment's basicInfos by station
 * number, and rebuilds the adapter's groups. On error it only shows the empty-state layout, and
 * loading or other states change nothing.
 */
package app.home

import android.view.View
import androidx.lifecycle.Observer
import app.reservoir.result.Resource
import com.jalnodex.reservoirapp.model.GroupEntity
import com.jalnodex.reservoirapp.model.ReservoirInfo
import com.jalnodex.reservoirapp.model.ReservoirWork
import com.jalnodex.reservoirapp.view.ui.home.HomeFragment

class GroupDataObserver(
    private val stations: List<ReservoirInfo.ResponseData>?,
    private val parent: HomeFragment.ReservoirInfoObserver,
) : Observer<Resource<ReservoirWork>> {
    override fun onChanged(response: Resource<ReservoirWork>?) {
        if (response == null) return
        when (response.status) {
            Resource.Status.SUCCESS -> {
                parent.homeFragment.dataBinding.homeSwipeRefreshLayout.isRefreshing =
                    false
                parent.homeFragment.dataBinding.groupRecyclerView.visibility =
                    View.VISIBLE
                parent.homeFragment.dataBinding.includeEmptyStatesLayout.visibility =
                    View.GONE
                "work:${response.data?.responseData}"
                val works = response.data?.responseData
                // Both lists are required; if either is null, every entry keeps its previous
                // reservoirInfo and reservoirWork.
                if (stations != null && works != null) {
                    for (basicInfo in parent.homeFragment.basicInfos) {
                        // firstOrNull writes null when no identifier matches, so a station missing
                        // from the new data loses its old value here, unlike in StationDataLoader.
                        basicInfo.reservoirInfo =
                            stations.firstOrNull { it.reservoirIdentifier == basicInfo.stationNo }
                        basicInfo.reservoirWork =
                            works.firstOrNull { it.reservoirIdentifier == basicInfo.stationNo }
                    }
                }
                parent.homeFragment.groupAdapter?.apply {
                    val groupNames = parent.homeFragment.groupNames
                    val listBasicInfo = parent.homeFragment.basicInfos
                    // Builds one GroupEntity per group name, in groupNames order. A station joins
                    // a group when its stationName is in that group's list, e.g. 南部 takes names in
                    // southNames; any other group name gets an empty list.
                    listGroup = groupNames.indices.map {
                        GroupEntity(
                            parent.homeFragment.groupNames[it],
                            listBasicInfo.filter { group ->
                                when (groupNames[it]) {
                                    "南部" -> parent.homeFragment.southNames.contains(group.stationName)
                                    "中部" -> parent.homeFragment.centerNames.contains(group.stationName)
                                    "北部" -> parent.homeFragment.northNames.contains(group.stationName)
                                    else -> emptyList<String>().contains(group.stationName)
                                }
                            }
                        )
                    }
                    // The whole group list is replaced, so the full data set is redrawn rather
                    // than individual items.
                    notifyDataSetChanged()
                }
            }

            // On error the list and the refresh indicator are left as they were.
            Resource.Status.ERROR ->
                parent.homeFragment.dataBinding.includeEmptyStatesLayout.visibility =
                    View.VISIBLE

            else -> {}
        }
    }
}
