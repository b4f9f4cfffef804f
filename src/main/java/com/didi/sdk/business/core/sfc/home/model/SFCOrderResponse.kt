/*
 * Only data holds values; the nested classes describe each order card in parts, and every field
 * may be null except the tag's visibility, which defaults to false.
 */
package com.didi.sdk.business.core.sfc.home.model

import com.didi.sdk.foundation.net.BaseNetResponse

/**
 * One page of carpool orders matched to the driver's trip.
 */
class SFCOrderResponse : BaseNetResponse() {
    /**
     * The orders of the requested page, or null when the answer has no list.
     */
    var data: List<Order>? = null

    /** One order, as its card shows it. */
    class Order(
        val info: Info? = null,
        val matchInfo: MatchInfo? = null,
        val departureInfo: DepartureInfo? = null,
        val priceInfo: PriceInfo? = null,
        val inviteInfo: InviteInfo? = null,
        val tags: List<String>? = null,
        val topRightTag: TopRightTag? = null
    )

    /** The order's id and its origin and destination, each with its distance text. */
    class Info(
        val orderId: String? = null,
        val fromAddress: String? = null,
        val fromDist: String? = null,
        val toAddress: String? = null,
        val toDist: String? = null
    )

    /**
     * Matching, departure, price and invite each carry a single display string, so even the price
     * amount arrives as text, not as a number.
     */
    class MatchInfo(val text: String? = null)

    class DepartureInfo(val time: String? = null)

    class PriceInfo(val amount: String? = null)

    class InviteInfo(val text: String? = null)

    /** The tag in the card's top right corner; colours are "#RRGGBB" strings. */
    class TopRightTag(
        val isVisible: Boolean = false,
        val text: String? = null,
        val textColor: String? = null,
        val bgStartColor: String? = null,
        val bgEndColor: String? = null
    )
}
