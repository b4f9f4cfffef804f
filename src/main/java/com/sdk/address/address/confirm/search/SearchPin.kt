/*
 * Keeps the page told where the map's centre pin points. A camera listener, registered at
 * construction, watches for the user dragging the map. A drag marks the pin as dragged, drops any
 * chosen POI, and asks the page for the address with the drag op. A programmatic moveTo clears the
 * drag flag and uses the op from setPoiType, or the default op if none was set. release must be
 * called when the page goes, to unregister the listener and stop further callbacks.
 */
package com.sdk.address.address.confirm.search

import android.content.Context
import com.didi.common.map.Map
import com.didi.common.map.model.LatLng
import com.didi.common.map.model.MapPadding
import com.didi.sdk.map.common.base.MapPageCallback
import com.didi.sdk.map.common.base.bubble.CommonPoiSelectBubble
import com.sdk.address.util.LogUtil
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.RpcPoi

/**
 * The pin at the centre of the search map. Moving it, or the user dragging the map under it, tells
 * the page the new place and asks it for the address there; it carries the bubble shown over it.
 */
class SearchPin(context: Context, private val map: Map) {
    private var param: PoiSelectParam<*, *>? = null
    private var pageCallback: MapPageCallback? = null
    private var poi: RpcPoi? = null
    private var poiType: String? = null
    private var drag = false
    private val bubble = CommonPoiSelectBubble()

    var isPinVisible = false
        private set

    /**
     * Only camera changes made by a gesture count here. Their target is reported with the gcj02
     * coordinate type string and fetched under OP_DRAG.
     */
    private val cameraListener = Map.OnCameraChangeListener { target, byGesture ->
        if (byGesture) {
            drag = true
            poi = null
            pageCallback?.onPinLocationChanged(target, "gcj02")
            pageCallback?.fetchAddress(target, OP_DRAG)
        }
    }

    init {
        map.addOnCameraChangeListener(cameraListener)
    }

    /** True when the user dragged the map to where the pin is now. */
    fun isDrag(): Boolean = drag

    fun setParam(param: PoiSelectParam<*, *>?) {
        this.param = param
    }

    fun setPageCallback(callback: MapPageCallback?) {
        pageCallback = callback
    }

    /** The POI the pin is being moved to, if one was chosen. */
    fun setPoi(poi: RpcPoi?) {
        this.poi = poi
    }

    /** What moves the pin next; it is the address lookup's op. */
    fun setPoiType(type: String?) {
        poiType = type
    }

    fun setPinVisible(visible: Boolean) {
        isPinVisible = visible
    }

    /** Moves the map (and so the pin) to [latLng] at [zoom]; with [fetchAddress] the address there is looked up. */
    fun moveTo(latLng: LatLng, animate: Boolean, zoom: Float, fetchAddress: Boolean, coType: String) {
        drag = false
        map.moveCamera(latLng, zoom)
        pageCallback?.onPinLocationChanged(latLng, coType)
        if (fetchAddress) {
            // The op is whatever setPoiType last stored, and it is not cleared after use; with
            // none stored it is OP_DEFAULT.
            pageCallback?.fetchAddress(latLng, poiType ?: OP_DEFAULT)
        }
    }

    /** Fits the map to [latLng] inside [padding]. */
    fun animateTo(padding: MapPadding, latLng: LatLng, pinType: String?, source: String) {
        LogUtil.d(TAG, "animateTo() pinType== $pinType source== $source")
        map.setPadding(padding.left, padding.top, padding.right, padding.bottom)
        // The padding is set first, then the camera is recentred on latLng at the current zoom.
        // pinType and source only reach the log, and no address is fetched.
        map.moveCamera(latLng, map.zoom)
    }

    /**
     * Returns the bubble when it is an instance of type, else null. For example,
     * getOverlay(CommonPoiSelectBubble::class.java) yields the bubble, and
     * getOverlay(String::class.java) yields null.
     */
    fun <T> getOverlay(type: Class<T>): T? = if (type.isInstance(bubble)) type.cast(bubble) else null

    fun onPageResume() {
        isPinVisible = true
    }

    /**
     * After this, drags are no longer reported, and with pageCallback null, moveTo no longer
     * reaches the page.
     */
    fun release() {
        map.removeOnCameraChangeListener(cameraListener)
        bubble.hide()
        pageCallback = null
        isPinVisible = false
    }

    companion object {
        private const val TAG = "SearchPin"
        const val OP_DRAG = "drag_map"
        const val OP_DEFAULT = "default"
    }
}
