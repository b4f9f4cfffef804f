/*
 * Adds a data block holding one nullable status to the base errno and errmsg.
 */
package com.didi.sdk.business.core.sfc.home.model

import com.didi.sdk.foundation.net.BaseNetResponse

/**
 * The status of a carpool trip.
 */
class CheckTravelStatusResponse : BaseNetResponse() {
    var data: Data? = null

    class Data {
        var status: Int? = null
    }
}
