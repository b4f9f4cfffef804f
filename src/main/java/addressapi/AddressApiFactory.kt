/*
 * Launches the POI picker page from a host activity. create refuses a null activity and returns an
 * AddressApi that keeps the theme. startPoiSelect copies each PoiSelectParam field and the theme's
 * background colour into an Intent under the EXTRA_ keys, starts it for a result under the
 * caller's request code, then applies the theme's page animations. Both calls throw
 * AddressException instead of returning null, so callers must catch it.
 */
package addressapi

import android.app.Activity
import android.content.Intent
import com.sdk.address.address.AddressException
import com.sdk.address.address.DidiAddressTheme
import com.sdk.poibase.PoiSelectParam

/**
 * Opens the address pages from a host activity.
 */
object AddressApiFactory {
    /** The action of the POI picker page. */
    const val ACTION_POI_SELECT = "com.sdk.address.action.POI_SELECT"
    /**
     * Keys under which startPoiSelect stores each parameter in the launch Intent.
     */
    const val EXTRA_ADDRESS_TYPE = "address_type"
    const val EXTRA_SEARCH_HINT = "search_hint"
    const val EXTRA_TOAST_TEXT_RES = "toast_text_res"
    const val EXTRA_ENTRANCE_PAGE_ID = "entrance_page_id"
    const val EXTRA_BACKGROUND_COLOR = "background_color"
    const val EXTRA_START_POINT = "start_point"
    const val EXTRA_END_POINT = "end_point"

    /** The picked [com.sdk.poibase.model.RpcPoi] in the picker's result. */
    const val EXTRA_ADDRESS_RESULT = "address_result"

    @JvmStatic
    @Throws(AddressException::class)
    fun create(activity: Activity?, theme: DidiAddressTheme): AddressApi {
        if (activity == null) {
            throw AddressException("no host activity")
        }
        return AddressApi(theme)
    }

    class AddressApi internal constructor(private val theme: DidiAddressTheme) {
        /**
         * Opens the POI picker for [param]; its pick comes back to [activity] as the result of
         * [requestCode].
         */
        @Throws(AddressException::class)
        fun startPoiSelect(activity: Activity?, param: PoiSelectParam<*, *>, requestCode: Int, isFullScreen: Boolean) {
            // A finishing activity counts as gone and throws, so no page is launched from it.
            if (activity == null || activity.isFinishing) {
                throw AddressException("host activity is gone")
            }
            // setPackage limits the implicit action to this app's own package, so only a matching
            // activity inside the app can receive it.
            val intent = Intent(ACTION_POI_SELECT)
                .setPackage(activity.packageName)
                .putExtra(EXTRA_ADDRESS_TYPE, param.addressType)
                .putExtra(EXTRA_SEARCH_HINT, param.searchHint)
                .putExtra(EXTRA_TOAST_TEXT_RES, param.toastTextRes)
                .putExtra(EXTRA_ENTRANCE_PAGE_ID, param.entrancePageId)
                .putExtra(EXTRA_BACKGROUND_COLOR, theme.defaultBackgroundColor)
                .putExtra(EXTRA_START_POINT, param.startPoiAddressPair)
                .putExtra(EXTRA_END_POINT, param.endPoiAddressPair)
            activity.startActivityForResult(intent, requestCode)
            // overridePendingTransition must come right after startActivityForResult so the
            // theme's enter and exit animations apply to this launch.
            activity.overridePendingTransition(theme.enterPageAnim, theme.exitPageAnim)
        }
    }
}
