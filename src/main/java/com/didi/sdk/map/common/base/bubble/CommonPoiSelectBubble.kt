/*
 * Holds a bubble's texts, colours, arrow flag and analytics params, set through chainable setters;
 * show and hide only record or clear the position.
 */
package com.didi.sdk.map.common.base.bubble

import com.didi.common.map.Map
import com.didi.common.map.model.LatLng

/**
 * The bubble over the search pin: a text and a tip line, each with its colour ("#RRGGBB"), and an
 * optional right arrow. It keeps where it is shown; the map draws it.
 */
class CommonPoiSelectBubble {
    /**
     * These fields are public to read but private to write, so only the setters below change them.
     */
    var text: String? = null
        private set
    var textColor: String? = null
        private set
    var tipsText: String? = null
        private set
    var tipsTextColor: String? = null
        private set
    /**
     * The arrow is shown unless a caller turns it off.
     */
    var showRightArrow: Boolean = true
        private set
    var extOmegaParam: BubbleParams.ExtOmegaParam? = null
        private set

    /** Where the bubble is shown; null while hidden. */
    var position: LatLng? = null
        private set

    /**
     * apply returns this bubble, so setters chain, as in setText(a).setTextColor(b).
     */
    fun setExtOmegaParam(param: BubbleParams.ExtOmegaParam) = apply { extOmegaParam = param }

    fun setText(text: String?) = apply { this.text = text }

    fun setTextColor(color: String?) = apply { textColor = color }

    fun setTipsText(text: String?) = apply { tipsText = text }

    fun setTipsTextColor(color: String?) = apply { tipsTextColor = color }

    fun setShowRightArrow(show: Boolean) = apply { showRightArrow = show }

    fun show(map: Map, latLng: LatLng, animate: Boolean) {
        // A later show replaces the stored position, and hide resets it to null.
        position = latLng
    }

    fun hide() {
        position = null
    }
}
