/*
 * sendRequest numbers the request, builds the form and url, and queues the call on okhttp. The
 * answer arrives on an okhttp thread and is posted to the main handler, which calls exactly one
 * callback method. The class the body is parsed into comes from the callback's declared type,
 * found by reflection in responseType.
 */
package com.didi.sdk.foundation.net

import com.didi.sdk.tools.utils.Schedulers
import com.google.gson.Gson
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicLong

/**
 * Sends a [NetParam] as a form POST to host/api through okhttp and answers its callback on the
 * main thread: the body parsed by gson into the callback's response type, or a [BaseNetResponse]
 * whose errno is the HTTP code (-1 when no answer came or it could not be read).
 */
class NetRequestManager private constructor() {
    private val client = OkHttpClient()
    private val gson = Gson()
    private val ids = AtomicLong()

    /**
     * Returns the request's id, which the callback receives too.
     */
    fun <T> sendRequest(param: NetParam, callback: NetRequestCallback<T>?): Any? {
        // Ids count up from 1 across all requests in the process, as strings: the first is "1".
        val id = ids.incrementAndGet().toString()
        val form = FormBody.Builder()
        // A null value is sent as an empty field.
        param.params.forEach { (key, value) -> form.add(key, value?.toString() ?: "") }
        val request = Request.Builder()
            .url(param.host.orEmpty().trimEnd('/') + "/" + param.api.orEmpty().trimStart('/'))
            .post(form.build())
            .build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                error(callback, id, -1, e.message)
            }

            override fun onResponse(call: Call, response: Response) {
                // use closes the response whether reading the body works or not; the body is read
                // before the status check.
                val body = response.use { it.body()?.string() }
                if (!response.isSuccessful) {
                    error(callback, id, response.code(), response.message())
                    return
                }
                // A body whose own errno is nonzero still goes to onReceiveResponse; only the HTTP
                // status and parsing choose the error path.
                val result = try {
                    gson.fromJson<T>(body, responseType(callback))
                } catch (e: RuntimeException) {
                    error(callback, id, -1, e.message)
                    return
                }
                Schedulers.mainHandler().post { callback?.onReceiveResponse(id, result) }
            }
        })
        return id
    }

    private fun error(callback: NetRequestCallback<*>?, id: String, errno: Int, errmsg: String?) {
        Schedulers.mainHandler().post { callback?.onReceiveError(id, BaseNetResponse(errno, errmsg)) }
    }

    /**
     * The T that the callback's class gives NetRequestCallback, found on it or its superclasses.
     */
    private fun responseType(callback: NetRequestCallback<*>?): Type {
        var clazz: Class<*>? = callback?.javaClass
        while (clazz != null) {
            for (type in clazz.genericInterfaces) {
                // Checks the interfaces each class declares itself, from the callback's class up
                // through its superclasses; a class implementing
                // NetRequestCallback<SFCIndexResponse> gives SFCIndexResponse.
                if (type is ParameterizedType && type.rawType == NetRequestCallback::class.java) {
                    return type.actualTypeArguments[0]
                }
            }
            clazz = clazz.superclass
        }
        // Used when no declaration is found or the callback is null.
        return BaseNetResponse::class.java
    }

    companion object {
        private val INSTANCE = NetRequestManager()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
