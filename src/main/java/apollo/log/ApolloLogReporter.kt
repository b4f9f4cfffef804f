/*
 * Sends Apollo SDK logs to BusinessTracker: an error log becomes an "apollo_error" event mapping
 * its event id to its message, and a plain log becomes an "apollo_log" event carrying its
 * parameter entries.
 */
package apollo.log

import com.didi.sdk.business.api.BusinessTracker
import com.didichuxing.apollo.sdk.log.ApolloErrorLog
import com.didichuxing.apollo.sdk.log.ApolloLog
import kotlin.jvm.JvmStatic

class ApolloLogReporter {
    companion object {

        @JvmStatic
        fun reportErrorLog(log: ApolloErrorLog) {
            // A null id or message means nothing is tracked.
            val eventId = log.getEventId() ?: return
            val errMsg = log.getErrorMessage() ?: return
            val paramMap = HashMap<String, Any>()
            paramMap[eventId] = errMsg
            BusinessTracker.getInstance().trackEvent("apollo_error", "", paramMap)
        }

        @JvmStatic
        fun reportLog(log: ApolloLog) {
            val paramMap = HashMap<String, Any>()
            val paramSet = log.getParamEntries()
            // A null or empty entry set still sends the event, with no parameters.
            if (paramSet != null && !paramSet.isEmpty()) {
                for ((key, value) in paramSet) {
                    paramMap[key] = value
                }
            }
            BusinessTracker.getInstance().trackEvent("apollo_log", "", paramMap)
        }
    }

}
