package app.reservoir.remote

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import java.util.concurrent.TimeUnit

object RetrofitClient {
    private var okHttpClient = OkHttpClient.Builder()
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .connectTimeout(15, TimeUnit.SECONDS)
        .build()

    /**
     * Built once, on first access to RetrofitClient, then shared by all callers.
     */
    val reservoirService: ReservoirService = run {
        // The base URL ends with a slash, so service paths are appended after OpenData.
        // The system property reservoir.api.url points it at another server (the stand-in in stubs/server).
        val retrofit = Retrofit.Builder()
            .baseUrl(System.getProperty("reservoir.api.url", "https://data.wra.gov.tw/OpenAPI/api/OpenData/"))
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        retrofit.create(ReservoirService::class.java)
    }
}
