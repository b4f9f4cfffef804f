package com.didi.sdk.business.core.modesettings

import push.PushService
import job.api.ValueProvider

/**
 * Each invoke calls push.PushService.getInstance again; nothing is held here.
 */
internal object PushServiceInit: ValueProvider<PushService> {
    override fun invoke(): PushService = PushService.getInstance()
}
