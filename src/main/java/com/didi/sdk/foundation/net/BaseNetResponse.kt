package com.didi.sdk.foundation.net

/**
 * What every server answer carries: errno 0 means success, errmsg tells the user why not.
 */
open class BaseNetResponse(var errno: Int = 0, var errmsg: String? = null)
