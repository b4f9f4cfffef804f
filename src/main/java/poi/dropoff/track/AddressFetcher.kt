/*
 * Builds a reverse-geocode URL from a point and the pin state, runs the GET on the shared IO
 * executor, and turns the JSON reply into a CommonAddressResult. All calls share one OkHttp client
 * and one Gson instance. Every failure path ends in a null result, so a caller needs only a null
 * check: an unparseable host, an HTTP error, a non-zero errno, a timeout or a parse error.
 */
package poi.dropoff.track

import android.content.Context
import com.didi.common.map.model.LatLng
import com.didi.sdk.business.api.HostConfig
import com.didi.sdk.map.common.base.model.CommonAddressResult
import com.didi.sdk.tools.utils.Schedulers
import com.google.gson.Gson
import com.sdk.address.util.LogUtil
import com.sdk.poibase.model.RpcPoi
import com.sdk.poibase.model.reversegeo.ReverseGeoResult
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

/**
 * Reverse-geocodes a map point on the POI server (its host is the `poi_host` setting).
 */
object AddressFetcher {
    private const val TAG = "AddressFetcher"
    private const val TIMEOUT_SECONDS = 5L
    /**
     * Connect and read each time out after 5 seconds. fetch waits up to twice that, 10 seconds,
     * which covers one connect timeout plus one read timeout.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .build()
    private val gson = Gson()

    /**
     * The address at [latLng], or null when the server cannot be reached or finds none. [op] says
     * what moved the pin and becomes the result's source; a POI the user chose ([sugRecPoi]) is
     * asked for by id unless the pin was dragged. The call waits for the answer.
     */
    @JvmStatic
    fun fetch(context: Context, isDrag: Boolean, latLng: LatLng, op: String, sugRecPoi: RpcPoi?): CommonAddressResult? {
        // HttpUrl.parse returns null when the configured host does not form a valid http or https
        // URL, and fetch then returns null without sending a request.
        val url = HttpUrl.parse(HostConfig.getInstance().poiHost + "/reversegeo")?.newBuilder()
            ?.addQueryParameter("lat", latLng.latitude.toString())
            ?.addQueryParameter("lng", latLng.longitude.toString())
            ?.addQueryParameter("op", op)
            ?.addQueryParameter("is_drag", if (isDrag) "1" else "0")
            ?.apply {
                // Example: a chosen POI with poi_id set and isDrag false adds select_poi_id. After
                // a drag, or when the POI, its base_info or its poi_id is null, the parameter is
                // left out.
                val poiId = sugRecPoi?.base_info?.poi_id
                if (!isDrag && poiId != null) addQueryParameter("select_poi_id", poiId)
            }
            ?.build() ?: return null
        return try {
            // An unsuccessful HTTP status gives null. So does a missing body, because Gson returns
            // null for a null JSON string.
            val answer = Schedulers.ioExecutor().submit(Callable {
                client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    if (response.isSuccessful) gson.fromJson(response.body()?.string(), ReverseGeoResult::class.java) else null
                }
            }).get(TIMEOUT_SECONDS * 2, TimeUnit.SECONDS)
            // A reply counts only when errno is 0 and result is present. list and data_source may
            // still be null and are copied as they are.
            if (answer == null || answer.errno != 0 || answer.result == null) {
                null
            } else {
                CommonAddressResult().apply {
                    rpcPoi = answer.result
                    poiList = answer.list
                    source = op
                    dataSource = answer.data_source
                }
            }
        } catch (e: Exception) {
            // Timeouts from get land here, as do network and JSON errors, which get wraps in
            // ExecutionException. All of them are logged and turned into null.
            LogUtil.e(TAG, "fetch() failed: $e")
            null
        }
    }
}
