package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.ReqEnvironment
import job.api.ValueProvider

/**
 * Each invoke calls getInstance again; this object holds no reference.
 */
internal object ReqEnvInit: ValueProvider<ReqEnvironment> {
    override fun invoke(): ReqEnvironment = ReqEnvironment.getInstance()
}
