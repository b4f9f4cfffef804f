/*
 * Callback contract that receives one tracking event as a key plus its info map.
 */
package app.track

/**
 * @description 埋点监听接口
 */
interface TrackListener {
    fun track(key: String, info: Map<String, Any>)
}
