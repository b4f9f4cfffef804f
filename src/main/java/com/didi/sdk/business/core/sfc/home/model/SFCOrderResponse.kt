package com.didi.sdk.business.core.sfc.home.model

import com.didi.sdk.foundation.net.BaseNetResponse

/**
 * One page of carpool orders.
 */
class SFCOrderResponse : BaseNetResponse()
