// Stand-in for the Water Resources Agency's open-data API (data.wra.gov.tw/OpenAPI, out of reach
// here): a MockWebServer on this machine that answers ReservoirService's two paths, <data set>/Data,
// from the file <data set>.json in dataDir, one page of its responseData for each size and page.
// A data set without a file answers 404.
package stubs.server

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.io.File

class OpenDataServer(var dataDir: File) : Dispatcher() {
    private val server = MockWebServer()

    /** The base URL to give RetrofitClient through the system property reservoir.api.url. */
    val baseUrl: String

    init {
        server.dispatcher = this
        server.start()
        baseUrl = server.url("/OpenAPI/api/OpenData/").toString()
    }

    override fun dispatch(request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        val size = url.queryParameter("size")?.toIntOrNull() ?: 0
        val page = url.queryParameter("page")?.toIntOrNull() ?: 0
        val file = File(dataDir, url.pathSegments[url.pathSize - 2] + ".json")
        if (url.pathSegments.last() != "Data" || !file.isFile) return MockResponse().setResponseCode(404)
        if (size < 1 || page < 1) return MockResponse().setResponseCode(400)
        val rows = Gson().fromJson(file.readText(), JsonObject::class.java).getAsJsonArray("responseData")
        val pageRows = JsonArray().apply { rows.drop((page - 1) * size).take(size).forEach { add(it) } }
        val body = JsonObject().apply { add("responseData", pageRows) }
        return MockResponse().setHeader("Content-Type", "application/json").setBody(body.toString())
    }
}
