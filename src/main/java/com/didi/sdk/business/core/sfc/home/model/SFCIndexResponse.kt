/*
 * data holds the whole index object unparsed, and is null when the answer has none.
 */
package com.didi.sdk.business.core.sfc.home.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.JsonObject

/**
 * The carpool home index, kept as the server sent it.
 */
class SFCIndexResponse : BaseNetResponse() {
    var data: JsonObject? = null
}
