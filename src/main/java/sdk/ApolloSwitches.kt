/*
 * Reads remote toggles, both whether a switch is on and parameters from its experiment, falling
 * back when no experiment exists.
 */
package sdk

import com.didichuxing.apollo.sdk.Apollo
import org.json.JSONObject

/**
 * Apollo 开关辅助。
 */
object ApolloSwitches {

    fun isSwitchOn(switchKey: String): Boolean =
        Apollo.getToggle(switchKey).allow()

    fun <T : Any> getParam(switchKey: String, key: String, defaultValue: T): T {
        val experiment = Apollo.getToggle(switchKey).getExperiment()
        if (experiment != null) {
            return experiment.getParam(key, defaultValue)
        }
        return defaultValue
    }

    fun getParams(apolloKey: String?): JSONObject? {
        // With no experiment this returns an empty object, but an experiment without "params"
        // gives null.
        val experiment = Apollo.getToggle(apolloKey).getExperiment() ?: return JSONObject()
        return experiment.toJsonObject().optJSONObject("params")
    }
}
