/*
 * Builds analytics payloads for a map page where a dropoff point is chosen, and sends each one
 * through Omega.trackEvent under a fixed event name. Each tracking function reads the passenger
 * uid, and sometimes the address type, entrance page or caller id, from a PoiSelectParam. It fills
 * a fresh HashMap, swapping nulls for empty strings, and sends exactly one event. The companion
 * keeps no mutable state, so the functions can be called in any order.
 */
package poi.dropoff.track

import com.didichuxing.omega.sdk.Omega
import com.sdk.poibase.PoiSelectParam

class DropoffMapPageType {

    companion object Tracker {
        /**
         * 点状态
         */
        private const val DROPOFF_MAP_PAGE_TYPE_POINT = 2
        /**
         * The constant is private, so this getter is the only way to read it; it returns 2, the
         * value listed for dropoffMapPageType as the point state.
         */
        fun getDropoffMapPageTypePoint() = DROPOFF_MAP_PAGE_TYPE_POINT

        /**
         * 拖动状态
         */
        private const val DROPOFF_MAP_PAGE_TYPE_DRAG = 3

        /**
         * Returns 3, the value listed for dropoffMapPageType as the drag state.
         */
        fun getDropoffMapPageTypeDrag() = DROPOFF_MAP_PAGE_TYPE_DRAG

        fun trackSugTipsBarShow(
            param: PoiSelectParam<*, *>,
            searchId: String?,
            isHaveSearchButton: Boolean //是否有搜索按钮 1：有搜索按钮 0：无搜索按钮
        ) {
            // The map holds non-null Any values, so every nullable input below is turned into an
            // empty string before it is put.
            val map = hashMapOf<String, Any>().apply {
                val type = param.addressType
                // Only address types 1, 2 and 5 set page_id; any other value, such as 3, leaves
                // the key out of the event rather than sending it empty.
                when (type) {
                    1 -> put("page_id", "indvpickup")
                    2 -> put("page_id", "indvdestination")
                    5 -> put("page_id", "waypoint")
                }
                put("entrance_page_id", param.entrancePageId ?: "")
                // The tips-bar events send the uid under the key passager_id, while the
                // dropoff-page events use passenger_id.
                put("passager_id", param.userInfoCallback?.uid ?: "")
                // The Boolean is sent as the Int 1 or 0, matching the meaning noted on the
                // parameter.
                put("is_have_search_button", if (isHaveSearchButton) 1 else 0)
                put("searchid", searchId ?: "")
            }
            Omega.trackEvent("map_wyc_sug_tipsbar_sw", map)
        }

        fun trackDropoffMapPageEnter(
            param: PoiSelectParam<*, *>
        ) {
            val map = hashMapOf<String, Any>().apply {
                put("passenger_id", param.userInfoCallback?.uid ?: "") //乘客ID
            }
            Omega.trackEvent("map_wyc_select_dropoff_map_page_en", map)
        }

        /**
         * Only this function takes a nullable param; when it is null the uid falls back to an
         * empty string and the event is still sent.
         */
        fun trackDropoffMapPageExit(
            param: PoiSelectParam<*, *>?,
            pubPageDuration: Long //页面停留时长，毫秒

        ) {
            val map = hashMapOf<String, Any>().apply {
                put("passenger_id", param?.userInfoCallback?.uid ?: "") //乘客ID
                // Dividing by the Float 1000f keeps fractions, so 2500 ms gives 2.5 seconds; a
                // Long divisor would truncate it to 2.
                put("pub_page_duration", pubPageDuration / 1000f) //页面停留时长，秒
            }
            Omega.trackEvent("map_wyc_select_dropoff_map_page_ex", map)
        }

        fun trackSugTipsBarClick(
            param: PoiSelectParam<*, *>,
            searchId: String?
        ) {
            // Builds the same page_id, entrance and uid fields as the show event, without the
            // search-button flag.
            val map = hashMapOf<String, Any>().apply {
                val type = param.addressType
                when (type) {
                    1 -> put("page_id", "indvpickup")
                    2 -> put("page_id", "indvdestination")
                    5 -> put("page_id", "waypoint")
                }
                put("entrance_page_id", param.entrancePageId ?: "")
                put("passager_id", param.userInfoCallback?.uid ?: "")
                put("searchid", searchId ?: "")
            }
            Omega.trackEvent("map_wyc_sug_tipsbar_ck", map)
        }

        fun trackDropoffConfirmClick(
            param: PoiSelectParam<*, *>,
            dropoffMapPageType: Int, //2：点状态 3：拖动状态
            poiId: String?,
            poiName: String?,
            dropoffId: String,
            dropoffName: String,
            searchId: String?
        ) {
            val map = hashMapOf<String, Any>().apply {
                put("passenger_id", param.userInfoCallback?.uid ?: "") //乘客ID
                put("dropoff_map_page_type", dropoffMapPageType) //2：点状态 3：拖动状态
                put("poi_id", poiId ?: "") //POI ID
                put("poi_name", poiName ?: "") //POI 名称
                // dropoffId and dropoffName are non-null parameters, so they are put directly with
                // no fallback.
                put("dropoff_id", dropoffId)
                put("dropoff_name", dropoffName)
                put("searchid", searchId ?: "") //搜索id
            }
            Omega.trackEvent("map_wyc_select_dropoff_map_page_dropoff_confirm_ck", map)
        }

        fun trackDropoffMove(
            param: PoiSelectParam<*, *>,
            pinCurrentDropoffId: String?,
            pinCurrentDropoffName: String?,
            currentCardOptNum: String?,
            moveReason: String?,
            absorbType: String?,
            searchId: String?
        ) {
            // Every nullable argument falls back to an empty string, so this event always carries
            // all eight keys.
            val map = hashMapOf<String, Any>().apply {
                put("passenger_id", param.userInfoCallback?.uid ?: "") //乘客ID
                put("caller_id", param.callerId ?: "")
                put("pin_current_dropoff_id", pinCurrentDropoffId ?: "")
                put("pin_current_dropoff_name", pinCurrentDropoffName ?: "")
                put("current_card_opt_num", currentCardOptNum ?: "")
                put("move_reason", moveReason ?: "")
                put("absorb_type", absorbType ?: "")
                put("searchid", searchId ?: "") //搜索id
            }
            Omega.trackEvent("map_wyc_select_dropoff_map_page_dropoff_move_ck", map)
        }

        fun trackPoiClick(
            param: PoiSelectParam<*, *>,
            dropoffMapPageType: Int, //2：点状态 3：拖动状态
            clickType: Int,
            poiId: String?,
            poiName: String?,
            query: String?,
            searchId: String?
        ) {
            val map = hashMapOf<String, Any>().apply {
                put("passenger_id", param.userInfoCallback?.uid ?: "") //乘客ID
                put("dropoff_map_page_type", dropoffMapPageType) //2：点状态 3：拖动状态
                // clickType is forwarded unchanged; this function does not check its range.
                put("click_type", clickType)
                put("poi_id", poiId ?: "") //POI ID
                put("poi_name", poiName ?: "") //POI 名称
                put("query", query ?: "") //搜索词
                put("searchid", searchId ?: "") //搜索id
            }
            Omega.trackEvent("map_wyc_select_dropoff_map_page_poi_ck", map)
        }
    }
}
