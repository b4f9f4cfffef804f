/*
 * Starts a strive-order check for oid and reports a true or false outcome through
 * checkResultBlock.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.api.SFCHomeBiz

suspend fun checkStriveOrder(
    oid: String, checkResultBlock: (Boolean) -> Unit) {
    SFCHomeBiz.checkStriveOrder(oid, CheckStriveOrderCallback(checkResultBlock))
}
