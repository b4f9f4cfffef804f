package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.PermissionService
import job.api.ValueProvider

/**
 * Each invoke calls getInstance again; this object holds no reference.
 */
internal object PermissionInit: ValueProvider<PermissionService> {
    override fun invoke(): PermissionService = PermissionService.getInstance()
}
