/*
 * Only holds nested types: Privilege wraps the Item class, and every Item field may be null, the
 * tag and tip lists included.
 */
package com.didi.sdk.business.core.home.orderboom.model

/**
 * The driver's "privilege boom" offers.
 */
class PrivilegeListResponse {

    class Privilege {

        /** One offer: its title, icon URL, price type, tags, tip lines and the page it opens. */
        class Item(
            val title: String? = null,
            val icon: String? = null,
            val priceTypeText: String? = null,
            val tags: List<String>? = null,
            val tips: List<String>? = null,
            val jumpUrl: String? = null
        )
    }
}
