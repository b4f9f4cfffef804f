/*
 * Plain holder of the confirm data: every field starts null, the seat counts included, so a
 * missing seat block or car list reads as null.
 */
package com.didi.sdk.business.core.sfc.api.model

/**
 * What a driver confirms for a carpool trip: one of the cars and the seats offered.
 */
class ConfirmInfo {
    var title: String? = null
    var seatInfo: SeatInfo? = null
    var carList: List<CarItem>? = null

    class SeatInfo {
        var title: String? = null
        var count: Int? = null
        var defaultSeatCount: Int? = null
    }

    class CarItem {
        var id: String? = null
        var title: String? = null
    }
}
