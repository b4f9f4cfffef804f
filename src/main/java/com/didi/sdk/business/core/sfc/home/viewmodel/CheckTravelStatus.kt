/*
 * Asks SFCHomeBiz to check a travel's status and routes the outcome to the block through a
 * callback adapter.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.api.SFCHomeBiz

suspend fun checkTravelStatus(travelId: String, block: (success: Boolean?, state: Int?, msg: String?) -> Unit) {
    SFCHomeBiz.checkTravelStatus(travelId, CheckTravelStatusCallback(block))
}
