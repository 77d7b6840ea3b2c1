/*
 * Handles each Resource of reservoir work data for the station screen. On success, it fills each
 * of the fragment's basic station entries with matching reservoir info and work records. It then
 * groups the entries by city code and names each group from the city.json asset. Finally it gives
 * the groups to the fragment's group adapter. On error it shows the empty-state layout, and
 * loading changes nothing. The fragment's basicInfos must already be filled, because merging and
 * grouping only read that list.
 */
package app.ui.station.data

import android.content.Context
import android.view.View
import app.reservoir.result.Resource
import app.reservoir.result.Status
import app.reservoir.map.CityListType
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.jalnodex.reservoirapp.model.CityResponseItem
import com.jalnodex.reservoirapp.model.GroupEntity
import com.jalnodex.reservoirapp.model.ReservoirInfo
import com.jalnodex.reservoirapp.model.ReservoirWork
import com.jalnodex.reservoirapp.view.ui.station.StationFragment
import java.io.IOException

class StationDataObserver<T>(
    private val reservoirInfos: MutableList<ReservoirInfo.ResponseData>?,
    private val stationFragment: StationFragment.ReservoirInfoObserver
): Observer<Resource<*>> {

    // 資料變更
    override fun onChanged(resource: Resource<*>?) {
        resource?.let { res ->
            when (res.status) {
                Status.SUCCESS -> {
                    // 工作資料字串(未使用)
                    "work:${(res.data as ReservoirWork?)?.responseData}"

                    // 結合基本資料、庫容資料與工作資料
                    reservoirInfos?.let { infos ->
                        (res.data as ReservoirWork?)?.responseData?.let { workInfos ->
                            stationFragment.fragment.run {
                                // Each entry's stationNo is matched against reservoirIdentifier;
                                // no match sets null, and when identifiers repeat, find keeps the
                                // first one.
                                basicInfos.forEach {
                                    it.reservoirInfo =
                                        infos.find { info ->
                                            info.reservoirIdentifier == it.stationNo
                                        }
                                    it.reservoirWork =
                                        workInfos.find { work -> work.reservoirIdentifier == it.stationNo }
                                }
                            }
                        }
                    }

                    // 將資料依據city_code群組(放入LinkedHashMap)
                    val basicInfoGroupMap = stationFragment.fragment.basicInfos.groupBy { it.cityCode }

                    // 群組名稱，產生GroupEntity物件(修改群組依據為中文市名)
                    var items = listOf<GroupEntity>()

                    // 取得縣市資料(作為群組名稱)
                    fun cityList(context: Context): List<CityResponseItem> {
                        var jsonStr: String? = null
                        // If the asset cannot be read, the stack trace is printed and jsonStr
                        // stays null before parsing.
                        try {
                            jsonStr = context.assets.open("city.json")
                                .bufferedReader()
                                .use { it.readText() }
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                        val cityType = CityListType().type
                        return Gson().fromJson(jsonStr, cityType)
                    }

                    // The asset is read and parsed again on every success.
                    val cities = cityList(stationFragment.fragment.requireContext())

                    // Groups follow the order in which codes first appear: codes A, B, A give
                    // group A holding two entries, then group B; each name comes from the first
                    // matching city.
                    items = basicInfoGroupMap.map { info ->
                        // 比對city_code找到縣市名稱
                        val matchingCitys = cities.filter { city ->
                            city.cityCode == info.key
                        }
                        GroupEntity(
                            matchingCitys[0].cityName_Ch,
                            info.value
                        )
                    }

                    // 設置更新群組項目資料
                    stationFragment.fragment.groupAdapter?.run {
                        // The whole list is replaced and redrawn, not just the changed groups.
                        this.listGroup = items
                        notifyDataSetChanged()
                    }
                }
                Status.ERROR -> {
                    stationFragment.fragment.dataBinding.includeEmptyStatesLayout.visibility = View.VISIBLE
                }
                Status.LOADING -> {

                }
            }
        }
    }
}
