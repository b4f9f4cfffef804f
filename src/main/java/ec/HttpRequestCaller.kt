/*
 * Defines a replaceable way to turn an HttpRequest into an HttpResponse, with a default based on
 * HttpURLConnection. The default always uses GET, copies the request's headers, and connects with
 * 10-second timeouts. A 200 response has its body read fully into memory. Any other status, or any
 * exception, gives null, and the connection is disconnected in every case.
 */
package ec

import cc.HttpRequest
import cc.HttpResponse
import webkit.HttpUtil
import ic.FusionLogger
import java.io.ByteArrayInputStream
import java.net.HttpURLConnection
import java.net.URL

interface HttpRequestCaller {
    fun execute(request: HttpRequest): HttpResponse?

    class DefaultHttpRequestCaller : HttpRequestCaller {
        private val TAG = "HttpRequestCaller-DEFAULT"

        override fun execute(request: HttpRequest): HttpResponse? {
            var connection: HttpURLConnection? = null
            var response: HttpResponse? = null
            try {
                FusionLogger.logTagged(TAG, "Http Request: ${request.url}")
                connection = URL(request.url).openConnection() as HttpURLConnection
                request.headers?.let { HttpUtil.addHeaders(connection, it) }
                connection.apply {
                    requestMethod = "GET"
                    useCaches = true
                    connectTimeout = 10000
                    readTimeout = 10000
                    connect()
                    FusionLogger.logTagged(TAG, "Http Response Code: $responseCode")
                    // Non-200 responses are not read at all, so the caller cannot tell an HTTP
                    // error apart from a network failure.
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        // The whole body is buffered so the stream can close before the finally
                        // block disconnects, while the HttpResponse still receives both the bytes
                        // and a readable stream over them.
                        val data = inputStream.readBytes()
                        inputStream.close()
                        response =
                            HttpResponse(request, responseCode, responseMessage, HttpUtil.generateHeadersMap(headerFields), ByteArrayInputStream(data), data)
                    }
                }
            }
            catch (ex: Exception){
                // Failures are logged and reported as a null response
                FusionLogger.logTagged(TAG, "Http Exception:************************ ${ex.message}")
                ex.printStackTrace()
            }
            finally {
                connection?.disconnect()
            }
            return response
        }
    }
}
