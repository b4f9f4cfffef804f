/*
 * Decides whether a ride action may go ahead: an emergency scene always passes, a working driver
 * passes for non-emergency orders, and otherwise both blocking checks must be clear.
 */
package emergency

import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import com.didi.sdk.tools.utils.Utils
import guard.RideStatusGuard
import session.DriverSession

class OnlineStatusCheck : RideStatusGuard.Callback() {
    override fun checkAllowed(isEmergencyType: Boolean): Boolean {
        if (Utils.isEmergencyScene(BusinessApi.instance().appContext)) {
            return true
        }
        // 已上线且非应急单时允许
        if (DriverSession.getInstance().isWorking() && !isEmergencyType) {
            return true
        }
        // Reached when the driver is not working or the order is an emergency one.
        return !OnlineStateBusinessService.getInstance().isBlocked() &&
                !Utils.isOnlineBlocked(BusinessApi.instance().appContext)
    }
}
