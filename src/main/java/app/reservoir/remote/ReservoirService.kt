/*
 * Declares two paged GET endpoints relative to the Retrofit base URL, each taking size and page
 * queries and returning a parsed model.
 */
package app.reservoir.remote

import com.jalnodex.reservoirapp.model.ReservoirInfo
import com.jalnodex.reservoirapp.model.ReservoirWork

import retrofit2.http.GET
import retrofit2.http.Query

interface ReservoirService {


    /**
     * Suspends until the response body is parsed into ReservoirInfo.
     */
    @GET("1602CA19-B224-4CC3-AA31-11B1B124530F/Data")
    suspend fun getReservoirInfo(
        @Query("size") size: Int,
        @Query("page") page: Int
    ): ReservoirInfo


    @GET("50C8256D-30C5-4B8D-9B84-2E14D5C6DF71/Data")
    suspend fun getReservoirWork(
        @Query("size") size: Int,
        @Query("page") page: Int
    ): ReservoirWork

}
