/*
 * One mutable holder that the view model fills piece by piece and posts whole; every part starts
 * null.
 */
package com.didi.sdk.business.core.sfc.home.model

import com.google.gson.JsonObject

/**
 * What the carpool home shows: its index, its activities and the driver's trips.
 */
class SFCHomeModel {
    var index: JsonObject? = null
    var acts: List<JsonObject>? = null
    var travelList: List<JsonObject>? = null
}
