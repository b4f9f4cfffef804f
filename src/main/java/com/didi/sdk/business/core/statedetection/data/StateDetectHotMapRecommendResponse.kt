/*
 * Only nested types: Data has no fields of its own and just scopes Item, whose labels and
 * recommend strip carry their own texts and colours.
 */
package com.didi.sdk.business.core.statedetection.data

/**
 * The hot-map recommendation of the state detection: the recommended spots, each with its place,
 * distance, labels and an optional recommend strip.
 */
class StateDetectHotMapRecommendResponse {

    class Data {

        /**
         * Without values, the spot sits at latitude and longitude 0.0 and showLine is false.
         */
        class Item(
            val lat: Double = 0.0,
            val lng: Double = 0.0,
            val locationName: String? = null,
            val distanceDesc: String? = null,
            val labels: List<Label>? = null,
            val recommend: Recommend? = null,
            val showLine: Boolean = false
        ) {
            class Label(
                val text: String? = null,
                val textColor: String? = null,
                val bgColor: String? = null
            )

            /**
             * Every recommend field is nullable, so a strip can come with any mix of texts,
             * colours and icon URLs.
             */
            class Recommend(
                val text: String? = null,
                val textColor: String? = null,
                val highlightText: String? = null,
                val highlightColor: String? = null,
                val bgColor: String? = null,
                val iconUrl: String? = null,
                val guideIconUrl: String? = null,
                val bubbleText: String? = null
            )
        }
    }
}
