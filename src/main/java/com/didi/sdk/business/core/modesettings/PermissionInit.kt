/*
 * Exposes PermissionService.getInstance() as a Function0, calling it again on each invoke.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.PermissionService

internal object PermissionInit: Function0<PermissionService> {
    override fun invoke(): PermissionService = PermissionService.getInstance()
}
