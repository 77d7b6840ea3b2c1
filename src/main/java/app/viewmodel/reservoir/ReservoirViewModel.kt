/*
 * Gives the UI two LiveData request streams backed by the repository's reservoir service. Each
 * stream runs on the IO dispatcher and emits LOADING first. It then emits SUCCESS with the
 * response or ERROR with a message. A block starts once its LiveData has an active observer, and
 * every getter call builds a separate LiveData with its own request.
 */
package app.viewmodel.reservoir

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.reservoir.remote.ReservoirRepository
import app.reservoir.result.Resource
import app.reservoir.result.Status
import androidx.lifecycle.ViewModel
import com.jalnodex.reservoirapp.model.ReservoirInfo
import com.jalnodex.reservoirapp.model.ReservoirWork
import kotlinx.coroutines.Dispatchers

/*
* Android JetPack ViewModel:
* 1.保存和管理界面相關的數據，生命周期感知類。
* 2.可在配置變更(螢幕旋轉)時存活，不受配置影響。
*/
class ReservoirViewModel(
    // Repository
    private val apiHelper: ReservoirRepository
): ViewModel() {

    // 廣播站點資料-API實作
    fun getReservoirInfo(): LiveData<Resource<ReservoirInfo>> =
        liveData(Dispatchers.IO) {
            emit(Resource(Status.LOADING, null, null))
            try { // api request
                // Any exception, including network or parsing failures, is caught below and
                // becomes an ERROR resource.
                val data = apiHelper.reservoirService.getReservoirInfo(1000, 1)
                emit(Resource(Status.SUCCESS, data, null))
            } catch (e: Exception) {
                // The fixed text is used only when the exception has no message.
                emit(
                    Resource(
                    Status.ERROR, null,
                    e.message ?: "GetReservoirInfo Error Occurred!")
                )
            }
        }

    //廣播實際工作資料-API實作
    fun getReservoirWork(): LiveData<Resource<ReservoirWork>> =
        liveData(Dispatchers.IO) {
            emit(Resource(Status.LOADING, null, null))
            try { // api request
                // This uses the same pattern as getReservoirInfo, but the service receives
                // different arguments.
                val data = apiHelper.reservoirService.getReservoirWork(100, 1)
                emit(Resource(Status.SUCCESS, data, null))
            } catch (e: Exception) {
                emit(
                    Resource(
                    Status.ERROR, null,
                    e.message ?: "GetReservoirWork Error Occurred!")
                )
            }
        }
}
