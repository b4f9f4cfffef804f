/*
 * Sends one tracking event for each received dispatch message, carrying its dispatch id and
 * status, a filter flag, and optionally a current dispatch id and status.
 */
package dispatch.ui

import com.didi.sdk.business.api.BusinessTracker
import com.didi.sdk.tools.utils.TextUtil
import java.util.HashMap

object DispatchStatusReporter {

    fun reportDispatchStatus(
            dispatchId: String?,
            dispatchStatus: Int?,
            isFilter: Int,
            currentDispatchId: String?,
            currentDispatchStatus: Int?
    ) {
        val paramMap = HashMap<String, Any?>()
        paramMap["dispatch_id"] = dispatchId
        paramMap["dispatch_status"] = dispatchStatus
        paramMap["is_filter"] = isFilter
        // The first three keys are always present, even with null values, while the optional keys
        // are left out entirely when empty or null.
        if (!TextUtil.isEmpty(currentDispatchId)) {
            paramMap["current_dispatch_id"] = currentDispatchId
        }
        if (currentDispatchStatus != null) {
            paramMap["current_dispatch_status"] = currentDispatchStatus
        }
        BusinessTracker.getInstance().trackEvent("hh_receive_msg_sw", paramMap)
    }
}
