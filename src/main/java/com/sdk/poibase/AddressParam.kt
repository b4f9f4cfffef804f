/*
 * Public JVM fields that a host fills in before it opens an address page; the type parameters fix
 * the callback types. Cloneable lets subclasses copy it with Object.clone, which copies references
 * only.
 */
package com.sdk.poibase

import com.sdk.poibase.model.RpcPoiBaseInfo

/**
 * What a host gives the address pages: the kind of address (1 pick-up, 2 destination, 3 home,
 * 4 company, 5 waypoint), the place the user is at, and the host's callbacks.
 */
open class AddressParam<U : UserInfoCallback, M : ManagerCallback> : Cloneable {
    @JvmField
    var addressType: Int = 0

    @JvmField
    var entrancePageId: String? = null

    @JvmField
    var callerId: String? = null

    @JvmField
    var currentAddress: RpcPoiBaseInfo? = null

    @JvmField
    var userInfoCallback: U? = null

    @JvmField
    var managerCallback: M? = null
}
