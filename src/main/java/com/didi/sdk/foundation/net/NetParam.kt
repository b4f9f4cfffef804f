/*
 * The builder collects fields in insertion order; a repeated key replaces its value but keeps its
 * first place.
 */
package com.didi.sdk.foundation.net

/**
 * One request: the server host, the api path under it and the form params posted to it.
 */
class NetParam private constructor(val host: String?, val api: String?, val params: Map<String, Any?>) {

    class Builder {
        private var host: String? = null
        private var api: String? = null
        private val params = LinkedHashMap<String, Any?>()

        fun setHost(host: String?) = apply { this.host = host }

        fun setApi(api: String?) = apply { this.api = api }

        fun addParam(key: String, value: Any?) = apply { params[key] = value }

        /**
         * Copies the map, so params added to the builder later do not change a NetParam already
         * built.
         */
        fun build() = NetParam(host, api, LinkedHashMap(params))
    }
}
