/*
 * Exposes push.PushService.getInstance() as a Function0, and each invoke repeats the call.
 */
package com.didi.sdk.business.core.modesettings

import push.PushService

internal object PushServiceInit: Function0<PushService> {
    override fun invoke(): PushService = PushService.getInstance()
}
