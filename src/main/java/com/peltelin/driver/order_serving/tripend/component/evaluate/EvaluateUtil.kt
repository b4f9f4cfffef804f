/*
 * Reduces an evaluation option state to 1 or 0 and reports it to ServingOmegaUtil.
 */
package com.peltelin.driver.order_serving.tripend.component.evaluate

import com.peltelin.driver.order_serving.ServingOmegaUtil

class EvaluateUtil {

    companion object {

        @JvmStatic
        fun setOptionState(optionState: Int) {
            // Only 1 passes through; any other value, such as 2 or -1, is reported as 0.
            val state = if (optionState == 1) {
                1
            } else {
                0
            }

            ServingOmegaUtil.trackEvaluateOptionState(state)
        }
    }
}
