/*
 * Holds plain data for state-detection rows. An Item has a state code and texts, an optional
 * Action (button text and url) and an optional LocationInfo with coordinates, name, address, tip,
 * icon, feature lines and coloured labels. Every field is immutable and has a default, so an Item
 * can be built from any subset of values. The feature and label lists may hold null entries, so
 * readers must skip them.
 */
package am

/**
 * The state-detection list model. Each [Item] is one detected state: its state code, texts, the
 * action its button runs and, for the hot-area card, the place it recommends.
 */
class RalbeRaModel {

    class Item(
        val state: Int = 0,
        val title: String? = null,
        val content: String? = null,
        val action: Action? = null,
        val location: LocationInfo? = null,
        val distance: String? = null
    ) {
        class Action(val text: String? = null, val url: String? = null)

        /**
         * lat and lng default to 0.0, so a missing position reads as 0,0 rather than null.
         */
        class LocationInfo(
            val lat: Double = 0.0,
            val lng: Double = 0.0,
            val name: String? = null,
            val address: String? = null,
            val tip: String? = null,
            val iconUrl: String? = null,
            val features: List<Feature?>? = null,
            val labels: List<RecommendLabel?>? = null
        ) {
            class Feature(
                val text: String? = null,
                val highlightText: String? = null,
                val highlightColor: String? = null,
                val guideText: String? = null,
                val iconUrl: String? = null
            )

            class RecommendLabel(
                val text: String? = null,
                val textColor: String? = null,
                val backgroundColor: String? = null
            )
        }
    }
}
